/*
 * Keeps the selected font's PDF encoding in step with the encoding combo's text, on every edit.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.StringPropertyValue;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

class TextPropertyListener implements ModifyListener {
	final NumericPanel owner;
	TextPropertyListener(NumericPanel owner) {
		this.owner=owner;
	}
	/**
	 * Blank or whitespace-only text, e.g. "   ", clears the encoding to null. Other text is stored
	 * untrimmed, so " X " keeps its spaces.
	 */
	@Override
	public void modifyText(ModifyEvent e) {
		String encodingString=owner.encodingCombo.getText();
		owner.selectedFont.setPdfEncoding(encodingString.trim().equals("")
		?
				null
		:
		new StringPropertyValue(encodingString));
	}
}
