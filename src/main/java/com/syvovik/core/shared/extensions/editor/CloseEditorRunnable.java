/*
 * Runnable that closes the given part through the active page of the editor's workbench window
 * with save set to true, and prints any exception instead of letting it leave run.
 */
package com.syvovik.core.shared.extensions.editor;

import org.eclipse.ui.IEditorPart;

class CloseEditorRunnable implements Runnable {
    final SyvoVikReportEditor editor;
    private final IEditorPart part;
    
    CloseEditorRunnable(final SyvoVikReportEditor editor, final IEditorPart part) {
        this.editor = editor;
        this.part = part;
    }
    
    @Override
    public void run() {
        try {
            // Nothing is closed when the site or its window is already gone.
            if (this.editor.getSite() != null && this.editor.getSite().getWorkbenchWindow() != null) {
                this.editor.getSite().getWorkbenchWindow().getActivePage().closeEditor(this.part, true);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
