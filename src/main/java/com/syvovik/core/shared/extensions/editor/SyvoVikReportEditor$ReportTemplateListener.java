package com.syvovik.core.shared.extensions.editor;

import com.syvovik.model.structure.ReportTemplate;
import com.syvovik.model.structure.ReportTemplateListenerAdapter;

class SyvoVikReportEditor$ReportTemplateListener extends ReportTemplateListenerAdapter {
    final SyvoVikReportEditor editor;
    
    SyvoVikReportEditor$ReportTemplateListener(final SyvoVikReportEditor syvoVikReportEditor) {
        super();
        this.editor = syvoVikReportEditor;
    }
    
    public void templateChanged(final ReportTemplate template, final boolean structureChange) {
        this.editor.getGraphicalControl().getDisplay().syncExec(new SyvoVikReportEditor$ReportTemplateListener$1(this));
    }
    
    static SyvoVikReportEditor getEditor(final SyvoVikReportEditor$ReportTemplateListener listener) {
        return listener.editor;
    }
}
