package com.syvovik.core.gui;

import com.syvovik.core.Messages;
import com.syvovik.model.structure.impl.Style;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;

class NameFocusListener extends FocusAdapter {
	
	private static final String[]	STRINGS	= { decode(""), decode("") };
	
	/**
	 * Decodes an obfuscated string literal.
	 */
	private static String decode(final String encoded) {
		char[] chars = encoded.toCharArray();
		for (int index = 0; index < chars.length; index++) {
			int mask;
			switch (index % 5) {
				case 0:
					mask = 47;
					break;
				case 1:
					mask = 37;
					break;
				case 2:
					mask = 104;
					break;
				case 3:
					mask = 113;
					break;
				default:
					mask = 28;
					break;
			}
			chars[index] = (char) (chars[index] ^ mask);
		}
		return new String(chars).intern();
	}
	
	NameFocusListener(final PropertiesPanel propertiesPanel) {
		page = propertiesPanel;
	}

	@Override
	public void focusLost(final FocusEvent e) {
		if (page.currentStyle == null || page.currentStyle == Style.DEFAULT) {
			return;
		}
		if (page.currentStyle.getName().equals(page.styleNameText.getText())) {
			return;
		}
		if (page.report.getStyleMap().get(page.styleNameText.getText()) != null) {
			MessageDialog.openError(page.getShell(), Messages.getString(STRINGS[1]),
					Messages.getString(STRINGS[0]));
			page.styleNameText.setText(page.currentStyle.getName());
		} else {
			page.currentStyle.setName(page.styleNameText.getText());
			page.styleViewer.refresh(page.currentStyle);
		}
	}

	final PropertiesPanel	page;
}
