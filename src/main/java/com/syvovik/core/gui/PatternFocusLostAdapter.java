/*
 * When the format field loses focus, writes its text into the current style's pattern and enables
 * the clear item if the style now has a pattern.
 */
package com.syvovik.core.gui;

import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;

class PatternFocusLostAdapter extends FocusAdapter {

	final PropertiesPanel owner;

	PatternFocusLostAdapter(PropertiesPanel panel1) {
		super();
		this.owner = panel1;
	}
	
	@Override
	public void focusLost(FocusEvent e1) {
		// Nothing is written when no style is selected or the text is empty or whitespace, so
		// clearing the field never clears the stored pattern.
		if(owner.currentStyle == null || owner.formatText.getText() == null || owner.formatText.getText().trim().equals("")) return;
		String text = owner.formatText.getText();
		owner.currentStyle.setPattern(text);
		owner.clearPatternItem.setEnabled(owner.currentStyle.getPattern() != null);
	}
}
