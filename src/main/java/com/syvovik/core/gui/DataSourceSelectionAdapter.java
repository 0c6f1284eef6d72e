package com.syvovik.core.gui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * selection listener that applies the formatter's locale to its owner
 */
class DataSourceSelectionAdapter extends SelectionAdapter {

	final FormatOptionsComposite owner;

	/**
	 * Constructor
	 * 
	 * @param owner
	 *            assigned {@link FormatOptionsComposite}
	 */
	DataSourceSelectionAdapter(FormatOptionsComposite owner) {
		this.owner = owner;
	}

	public void widgetSelected(SelectionEvent e) {
		owner.setLocale(owner.formatter.getLocale());
	}
}
