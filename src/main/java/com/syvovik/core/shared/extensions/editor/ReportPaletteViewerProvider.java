/*
 * Palette viewer provider for the report editor's edit domain that keeps the standard viewer setup
 * and adds a ReportPaletteCustomizer.
 */
package com.syvovik.core.shared.extensions.editor;

import com.syvovik.core.gui.eclipse.editor.ReportPaletteCustomizer;

import org.eclipse.gef.EditDomain;
import org.eclipse.gef.ui.palette.PaletteViewer;
import org.eclipse.gef.ui.palette.PaletteViewerProvider;

class ReportPaletteViewerProvider extends PaletteViewerProvider {
    final SyvoVikReportEditor editor;
    
    ReportPaletteViewerProvider(final SyvoVikReportEditor editor, final EditDomain domain) {
        super(domain);
        this.editor = editor;
    }
    
    @Override
    protected void configurePaletteViewer(final PaletteViewer viewer) {
        // The superclass setup runs first, so the customizer is set on a fully configured viewer.
        super.configurePaletteViewer(viewer);
        viewer.setCustomizer(new ReportPaletteCustomizer());
    }
}
