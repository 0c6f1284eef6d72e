/*
 * Handles focus for the owner's combo: a read-only combo has its whole text selected, from 0 to
 * its length, when it gains focus, and the current text is committed through the owner when focus
 * is lost.
 */
package com.syvovik;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.graphics.Point;

class ComboTextFocusListener extends FocusAdapter {
	final ComboProperty owner;

	ComboTextFocusListener(ComboProperty owner) {

		this.owner = owner;


	}

	public void focusGained(FocusEvent e) {
		if ((this.owner.combo.getCombo().getStyle() & SWT.READ_ONLY) == SWT.READ_ONLY) {
			this.owner.combo.getCombo().setSelection(new Point(0, this.owner.combo.getCombo().getText().length()));
		}
	}

	public void focusLost(FocusEvent e) {
		this.owner.commitValue(this.owner.combo.getCombo().getText());
	}

}
