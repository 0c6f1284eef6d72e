/*
 * On each text change, reloads the data set fields when the combo's text is non-empty, then always
 * redraws the border preview.
 */
package com.syvovik.core.gui;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

class DescriptionTextListener implements ModifyListener {
    final ReportFieldsPage editor;

    DescriptionTextListener(final ReportFieldsPage editor) {
        this.editor = editor;
    }

    public void modifyText(final ModifyEvent e) {
        // An empty combo text skips the reload, so the previously loaded fields stay.
        if (editor.dataSetCombo.getText().length() > 0) {
            editor.loadDataSetFields(editor.dataSetCombo.getText());
        }
        editor.borderPreview.redraw();
    }
}
