/*
 * Removes the selected parameter when the delete button fires, working on a copy of the table's
 * input list and handing the shortened list to the editor's updateValue and then applyValue.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.hyperlink;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class HyperlinkParameterDeleteListener extends SelectionAdapter {

	final HyperlinkParametersEditor editor;

	HyperlinkParameterDeleteListener(HyperlinkParametersEditor editor) {
		super();
		this.editor = editor;
	}

    public void widgetSelected(SelectionEvent e) {
        // Nothing happens with a null or empty selection; with several rows selected only the
        // first is removed, and List.remove drops just the first equal element.
        if(editor.tableViewer.getSelection() != null && !editor.tableViewer.getSelection().equals(StructuredSelection.EMPTY)) {
            List currentList = new ArrayList((List)editor.tableViewer.getInput());
            currentList.remove(((StructuredSelection)editor.tableViewer.getSelection()).getFirstElement());
            editor.updateValue(currentList);
            editor.applyValue(currentList);
        }
    }
}
