/*
 * Adapter naming the report editor as the contributing part, so views that ask for
 * IContributedContentsView are pointed back at that editor.
 */
package com.syvovik.core.shared.extensions.editor;

import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.part.IContributedContentsView;

class ReportEditorContributedContentsView implements IContributedContentsView {
    final SyvoVikReportEditor editor;
    
    ReportEditorContributedContentsView(final SyvoVikReportEditor editor) {
        this.editor = editor;
    }
    
    public IWorkbenchPart getContributingPart() {
        return this.editor;
    }
}
