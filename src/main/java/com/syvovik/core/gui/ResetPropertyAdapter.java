/*
 * Selection listener that resets a format property: it stores a StringPropertyValue of resetName
 * in the panel's current style, shows the same text in the combo and disables the panel's reset
 * item.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.StringPropertyValue;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Combo;

class ResetPropertyAdapter extends SelectionAdapter {

	final PropertiesPanel panel;

	private final Combo combo;

	private final FontNameFieldListener toggler;

	private static final String resetName = decode("");

	/**
	 * 埋め込まれた文字列を復号します。
	 */
	private static String decode(String encoded) {
		// XORs each character with one of five fixed keys chosen by index modulo 5; the result is
		// interned.
		char[] chars = encoded.toCharArray();
		for (int index = 0; index < chars.length; index++) {
			int key;
			switch (index % 5) {
			case 0:
				key = 27;
				break;
			case 1:
				key = 85;
				break;
			case 2:
				key = 10;
				break;
			case 3:
				key = 113;
				break;
			default:
				key = 112;
				break;
			}
			chars[index] = (char) (chars[index] ^ key);
		}
		return new String(chars).intern();
	}

	ResetPropertyAdapter(PropertiesPanel panel, Combo combo,
			FontNameFieldListener toggler) {
		this.panel = panel;
		this.combo = combo;
		this.toggler = toggler;
	}

	public void widgetSelected(SelectionEvent e) {
		panel.currentStyle.setFormat(new StringPropertyValue(resetName, true));
		combo.setText(resetName);
		panel.resetFormatItem.setEnabled(false);

		// Cleared last, so any modification recorded while the combo text was replaced does not
		// remain.
		toggler.setModified(false);
	}

}
