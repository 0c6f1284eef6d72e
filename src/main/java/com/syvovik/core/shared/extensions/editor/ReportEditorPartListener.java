/*
 * Part listener bound to one report editor: when that editor opens it registers the editor's
 * partListener with the shared EditorListenerRegistry and notifies EditorNotifier, and when it
 * closes it releases the editor's resources and unregisters that listener. Other parts and the
 * remaining callbacks are ignored.
 */
package com.syvovik.core.shared.extensions.editor;

import com.syvovik.EditorNotifier;
import com.syvovik.core.gui.eclipse.editor.EditorListenerRegistry;

import org.eclipse.ui.IPartListener2;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchPartReference;

class ReportEditorPartListener implements IPartListener2 {
    final SyvoVikReportEditor editor;
    
    ReportEditorPartListener(final SyvoVikReportEditor editor) {
        this.editor = editor;
    }
    
    public void partActivated(final IWorkbenchPartReference ref) {
    }
    
    public void partBroughtToTop(final IWorkbenchPartReference ref) {
    }
    
    public void partClosed(final IWorkbenchPartReference ref) {
        // getPart(false) returns null for a part not yet created instead of restoring it, so such
        // a reference never matches the editor.
        final IWorkbenchPart part = ref.getPart(false);
        if (part == this.editor) {
            this.editor.releaseResources();
            EditorListenerRegistry.getInstance().unregister(this.editor.partListener);
        }
    }
    
    public void partDeactivated(final IWorkbenchPartReference ref) {
    }
    
    public void partHidden(final IWorkbenchPartReference ref) {
    }
    
    public void partInputChanged(final IWorkbenchPartReference ref) {
    }
    
    public void partOpened(final IWorkbenchPartReference ref) {
        final IWorkbenchPart part = ref.getPart(false);
        // equals is called on the editor, so a null part is simply no match.
        if (this.editor.equals(part)) {
            EditorListenerRegistry.getInstance().register(this.editor.partListener);
            try {
                EditorNotifier.notifyEditorOpened();
            } catch (IllegalStateException refused) {
                // no licence: the user was told; the editor stays open, and save and fill stay refused
            }
        }
    }
    
    public void partVisible(final IWorkbenchPartReference ref) {
    }
}
