package com.syvovik.core.gui;

import com.syvovik.model.structure.BooleanValue;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * {@link SelectionAdapter} that stores the underline selection as a {@link Boolean} style value
 */
class BooleanToggleAdapter extends SelectionAdapter {

	final PropertiesPanel owner;

	/**
	 * Constructor
	 * 
	 * @param owner
	 *            Owner of this adapter
	 */
	BooleanToggleAdapter(PropertiesPanel owner) {
		this.owner = owner;
	}

	public void widgetSelected(SelectionEvent event) {

		// underline item
		owner.currentStyle.setUnderline(new BooleanValue(Boolean.valueOf(owner.underlineItem.getSelection())));

		// deselect the other item
		owner.strikeItem.setSelection(false);
		owner.strikeResetItem.setEnabled(false);
	}
}
