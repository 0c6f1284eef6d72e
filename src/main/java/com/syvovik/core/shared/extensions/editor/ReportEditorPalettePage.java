/*
 * Palette page for the report editor that answers IContributedContentsView through the editor's
 * own adapter and leaves every other type to EditorPalettePage.
 */
package com.syvovik.core.shared.extensions.editor;

import com.syvovik.core.gui.eclipse.editor.AbstractPaletteEditor;
import com.syvovik.core.gui.eclipse.editor.EditorPalettePage;

import org.eclipse.gef.ui.palette.PaletteViewerProvider;
import org.eclipse.ui.part.IContributedContentsView;

class ReportEditorPalettePage extends EditorPalettePage {
    final SyvoVikReportEditor editor;
    
    ReportEditorPalettePage(final SyvoVikReportEditor editor, final AbstractPaletteEditor paletteEditor, final PaletteViewerProvider provider) {
        super(paletteEditor, provider);
        this.editor = editor;
    }
    
    @Override
    public Object getAdapter(final Class adapter) {
        // adapter must be non-null, since equals is called on it.
        if (adapter.equals(IContributedContentsView.class)) {
            return this.editor.getAdapter(adapter);
        }
        return super.getAdapter(adapter);
    }
}
