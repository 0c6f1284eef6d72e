package com.syvovik.core.gui;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;

class SelectionUpdateListener implements ISelectionChangedListener {

    private final ComboTextListener2 prl2;
    private final ComboListener prl;
    private final IntegerFieldListener2 prl1;
    private final TextChangeListener3 rnl;
    final PropertiesPanel owner;
    public void selectionChanged(SelectionChangedEvent event) {
        owner.patternViewer.getCombo().
        setText(owner.currentStyle.getPatternValue().getValue());
        prl.setModified(false);
        owner.patternResetItem.
        setEnabled(
                !owner.currentStyle.getPatternValue().isDefault());

        owner.patternCombo.setText(
                String.valueOf(((Integer) owner.currentStyle.getSpinnerValue().getValue()).intValue()));
        prl1.setModified(false);
        owner.formatApplyItem.setEnabled(
                !owner.currentStyle.getSpinnerValue().isDefault());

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
            IntegerFieldListener2 refreshformatlistener,
            ComboTextListener2 propertyrefreshlistener2,
            TextChangeListener3 refreshnamelistener) {
            owner = propertiesPanel;
            prl = refreshpatternlistener;
            prl1 = refreshformatlistener;
            prl2 = propertyrefreshlistener2;
            rnl = refreshnamelistener;
    }
}
