/*
 * Selects all text in the owner's expression control when it gains focus, and calls the owner's
 * commit when it loses focus.
 */
package com.syvovik;

import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;

class ExpressionTextFocusListener extends FocusAdapter {
	final AbstractExpressionPropertyEditor owner;

	ExpressionTextFocusListener(AbstractExpressionPropertyEditor owner) {
		this.owner = owner;
	}

	public void focusGained(FocusEvent e) {
		this.owner.textControl.selectAll();
	}

	public void focusLost(FocusEvent e) {
		this.owner.commit();
	}

}
