/*
 * Template listener that, on any template change, runs an EditorRefreshRunnable through syncExec
 * on the display of the editor's graphical control, so the refresh runs on the UI thread while the
 * notifying thread waits.
 */
package com.syvovik.core.shared.extensions.editor;

import com.syvovik.model.structure.ReportTemplate;
import com.syvovik.model.structure.ReportTemplateListenerAdapter;

class TemplateRefreshListener extends ReportTemplateListenerAdapter {
    final SyvoVikReportEditor editor;
    
    TemplateRefreshListener(final SyvoVikReportEditor syvoVikReportEditor) {
        super();
        this.editor = syvoVikReportEditor;
    }
    
    public void templateChanged(final ReportTemplate template, final boolean structureChange) {
        this.editor.getGraphicalControl().getDisplay().syncExec(new EditorRefreshRunnable(this));
    }
    
    static SyvoVikReportEditor getEditor(final TemplateRefreshListener listener) {
        return listener.editor;
    }
}
