package com.syvovik;

import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;

class TextFocusListener implements FocusListener {
	final ElementProperty this$0;

	TextFocusListener(ElementProperty elementProperty) {
		this$0 = elementProperty;
	}

	public void focusLost(FocusEvent e) {
		ElementProperty.applyText(this$0, this$0.text.getText());
	}

	public void focusGained(FocusEvent e) {
		this$0.text.selectAll();
	}
}
