/*
 * Handles focus for a ComboPropertyEditor's viewer combo: a read-only combo gets its full text
 * selected when focused. On losing focus, the displayed text is wrapped in a new
 * StringPropertyValue and applied through the owner.
 */
package com.syvovik;

import com.syvovik.model.structure.StringPropertyValue;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.graphics.Point;

class ComboValueFocusListener extends FocusAdapter {
	final ComboPropertyEditor owner;

	ComboValueFocusListener(ComboPropertyEditor owner) {

		this.owner = owner;


	}

	public void focusGained(FocusEvent e) {
		if ((this.owner.viewer.getCombo().getStyle() & SWT.READ_ONLY) == SWT.READ_ONLY) {
			this.owner.viewer.getCombo().setSelection(new Point(0, this.owner.viewer.getCombo().getText().length()));
		}
	}

	public void focusLost(FocusEvent e) {
		this.owner.applyValue(new StringPropertyValue(this.owner.viewer.getCombo().getText()));
	}

}
