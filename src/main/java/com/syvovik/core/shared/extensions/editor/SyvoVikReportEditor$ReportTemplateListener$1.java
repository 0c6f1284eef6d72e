package com.syvovik.core.shared.extensions.editor;

class SyvoVikReportEditor$ReportTemplateListener$1 implements Runnable {
    final SyvoVikReportEditor$ReportTemplateListener listener;
    
    SyvoVikReportEditor$ReportTemplateListener$1(final SyvoVikReportEditor$ReportTemplateListener listener) {
        this.listener = listener;
    }
    
    @Override
    public void run() {
        SyvoVikReportEditor$ReportTemplateListener.getEditor(this.listener).refreshEditor();
    }
}
