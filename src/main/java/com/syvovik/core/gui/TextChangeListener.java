/*
 * Copies the panel's query text widget into the panel's query on every modify event, so both
 * always hold the same text.
 */
package com.syvovik.core.gui;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

class TextChangeListener implements ModifyListener {

	private final QueryEditorPanel owner;

	TextChangeListener(final QueryEditorPanel queryEditorPanel) {
		owner = queryEditorPanel;
	}

	@Override
	public void modifyText(ModifyEvent e) {
		owner.getQuery().setText(this.owner.queryText.getText());
	}

}
