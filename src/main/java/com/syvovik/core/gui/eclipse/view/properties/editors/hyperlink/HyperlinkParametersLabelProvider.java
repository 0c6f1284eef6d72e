/*
 * Supplies the text shown in each parameter table cell by column position: name, expression text,
 * then expression type name. No images are drawn and no listeners are kept.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.hyperlink;

import com.syvovik.model.structure.link.HyperlinkParameter;

import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Image;

class HyperlinkParametersLabelProvider implements ITableLabelProvider {

	final HyperlinkParametersEditor editor;

    public String getColumnText(Object obj, int index) {
        String result = "";
        HyperlinkParameter param = (HyperlinkParameter)obj;
        // Positions must match the column order set in createControl; any other index yields empty
        // text.
        switch (index) {
        case 0: return param.getName();
        case 1: return param.getExpression().getText();
        case 2: return param.getExpression().getTypeName();
        default: } return result;
    }

    public void addListener(ILabelProviderListener listener) {
    }

    public void removeListener(ILabelProviderListener listener) {
    }

    public void dispose() {
    }

    public boolean isLabelProperty(Object element, String property) {
        // Returning false tells the viewer that no property change requires relabelling a row.
        return false;
    }

    public Image getColumnImage(Object arg0, int arg1) {
        return null;
    }

    HyperlinkParametersLabelProvider(HyperlinkParametersEditor editor) {
        super();
        this.editor = editor;
    }
}
