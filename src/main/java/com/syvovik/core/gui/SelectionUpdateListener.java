/*
 * On each selection change, copies four values of the panel's current style into their widgets:
 * pattern, spinner value, format and name. For each one it sets the widget text, then clears the
 * flag of that field's listener, and it enables the field's reset item only when the value is not
 * the default.
 */
package com.syvovik.core.gui;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;

class SelectionUpdateListener implements ISelectionChangedListener {

    /**
     * The listeners of the four fields; each one's modified or dirty flag is reset right after its
     * field's text is set here.
     */
    private final FontNameFieldListener prl2;
    private final ComboListener prl;
    private final FontSizeFieldListener prl1;
    private final PdfEncodingFieldListener rnl;
    final PropertiesPanel owner;
    public void selectionChanged(SelectionChangedEvent event) {
        owner.patternViewer.getCombo().
        setText(owner.currentStyle.getPatternValue().getValue());
        prl.setModified(false);
        owner.patternResetItem.
        setEnabled(
                !owner.currentStyle.getPatternValue().isDefault());

        // The spinner value is cast to Integer and shown as decimal text, so 12 becomes "12".
        owner.patternCombo.setText(
                String.valueOf(((Integer) owner.currentStyle.getSpinnerValue().getValue()).intValue()));
        prl1.setModified(false);
        owner.formatApplyItem.setEnabled(
                !owner.currentStyle.getSpinnerValue().isDefault());

        // A null format value shows as an empty field; the name field below does the same.
        owner.formatViewer.getCombo().setText(
                (owner.currentStyle.getFormatValue() != null) ?
                        owner.currentStyle.getFormatValue().getValue() : "");
        prl2.setModified(false);
        owner.resetFormatItem.
        setEnabled(
                !owner.currentStyle.getFormatValue().isDefault());

        owner.formatNameText.setText(
                (owner.currentStyle.getNameValue() != null) ?
                        owner.currentStyle.getNameValue().getValue() : "");
        rnl.setDirty(false);
        owner.clearNameItem.
        setEnabled(
                !owner.currentStyle.getNameValue().isDefault());
    }

    SelectionUpdateListener(PropertiesPanel propertiesPanel,
            ComboListener refreshpatternlistener,
            FontSizeFieldListener refreshformatlistener,
            FontNameFieldListener propertyrefreshlistener2,
            PdfEncodingFieldListener refreshnamelistener) {
            owner = propertiesPanel;
            prl = refreshpatternlistener;
            prl1 = refreshformatlistener;
            prl2 = propertyrefreshlistener2;
            rnl = refreshnamelistener;
    }
}
