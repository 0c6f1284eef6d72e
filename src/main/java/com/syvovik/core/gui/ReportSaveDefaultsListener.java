/*
 * Selection handler that resets the current style's format name to a fixed constant and writes the
 * same constant into the name text field. It also disables the clear item and marks the linked
 * page state clean, so the model, the field and the dirty flag agree afterwards.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.StringPropertyValue;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class ReportSaveDefaultsListener extends SelectionAdapter {
	private final PdfEncodingFieldListener pageState;
	/**
	 * Computed once when the class loads; every click reuses this same interned string.
	 */
	private static final String NEW_DEFAULT = unmask("");
	final PropertiesPanel owner;

	ReportSaveDefaultsListener(final PropertiesPanel panel,
			PdfEncodingFieldListener pageState) {
		owner = panel;
		this.pageState = pageState;
	}

	// XORs each character with a five-value repeating key
	private static String unmask(String masked) {
		char[] chars = masked.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 125;
					break;
				case 1:
					key = 95;
					break;
				case 2:
					key = 81;
					break;
				case 3:
					key = 57;
					break;
				default:
					key = 110;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	@Override
	public void widgetSelected(SelectionEvent e) {
		owner.currentStyle.setFormatName(new StringPropertyValue(NEW_DEFAULT, true));
		owner.formatNameText.setText(NEW_DEFAULT);
		owner.clearNameItem.setEnabled(false);
		pageState.setDirty(false);
	}
}
