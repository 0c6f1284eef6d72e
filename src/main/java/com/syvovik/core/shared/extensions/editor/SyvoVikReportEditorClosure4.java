package com.syvovik.core.shared.extensions.editor;

import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.part.IContributedContentsView;

class SyvoVikReportEditorClosure4 implements IContributedContentsView {
    final SyvoVikReportEditor editor;
    
    SyvoVikReportEditorClosure4(final SyvoVikReportEditor editor) {
        this.editor = editor;
    }
    
    public IWorkbenchPart getContributingPart() {
        return this.editor;
    }
}
