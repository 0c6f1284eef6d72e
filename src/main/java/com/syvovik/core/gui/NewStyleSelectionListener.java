/*
 * Adds a new style to the report, named by the panel's nextStyleName, and selects it in the style
 * viewer.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.impl.Style;

import org.eclipse.jface.viewers.TreePath;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class NewStyleSelectionListener extends SelectionAdapter { 


	NewStyleSelectionListener(PropertiesPanel p) {
		owner = p;
	}


	public void widgetSelected(SelectionEvent e) {
		Style newStyle = new Style();
		newStyle.setName(owner.nextStyleName());
		owner.report.addStyle(newStyle);
		// Refreshing first gives the viewer an item for the new style, which setSelection needs in
		// order to show it selected.
		owner.styleViewer.refresh();
		owner.styleViewer.setSelection(new TreeSelection(new TreePath(new Object[] { newStyle })));
	}


	private final PropertiesPanel owner;


};
