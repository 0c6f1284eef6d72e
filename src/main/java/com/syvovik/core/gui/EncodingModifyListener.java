package com.syvovik.core.gui;

import com.syvovik.model.structure.StringPropertyValue;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

/**
 * Typing an encoding sets the PDF encoding of the selected font; an empty text unsets it.
 */
class EncodingModifyListener implements ModifyListener {

	final NumericPanel owner;

	EncodingModifyListener(final NumericPanel owner) {
		this.owner = owner;
	}

	@Override
	public void modifyText(final ModifyEvent event) {
		applyEncoding(owner);
	}

	static void applyEncoding(final NumericPanel owner) {
		if (owner.selectedFont == null) {
			return;
		}
		final String text = owner.encodingCombo.getText().trim();
		owner.selectedFont.setPdfEncoding("".equals(text) ? null : new StringPropertyValue(text));
	}
}
