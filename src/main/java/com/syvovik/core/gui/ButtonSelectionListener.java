/*
 * Routes clicks from the dialog's buttons: a click on editorButton calls browseFile, and a click
 * on fileButton calls openExpressionEditor.
 */
package com.syvovik.core.gui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class ButtonSelectionListener extends SelectionAdapter {
	
	final JasperExpressionDialog owner;
	
	private ButtonSelectionListener(JasperExpressionDialog owner) {
		this.owner = owner;
	}

	public void widgetSelected(SelectionEvent event) {
		if (event.widget == owner.editorButton) {
			owner.browseFile();
			if (!ColumnSorter.toggleFlag)
				return;
		}
		if (event.widget == owner.fileButton) 
			owner.openExpressionEditor();
	}
	
	/**
	 * The second argument is ignored; this constructor only delegates to the private one that
	 * takes the dialog.
	 */
	ButtonSelectionListener(JasperExpressionDialog object, ButtonSelectionListener buttonselectionlistener) {
		this(object);
	}
}
