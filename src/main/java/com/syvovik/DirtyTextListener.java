/*
 * Marks the owning NumberProperty dirty on every text edit, so NumberTextFocusListener knows to
 * commit the typed text when focus leaves.
 */
package com.syvovik;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

class DirtyTextListener implements ModifyListener {
	final NumberProperty owner;

	DirtyTextListener(final NumberProperty numberProperty) {
		super();
		this.owner = numberProperty;
	}

	public void modifyText(final ModifyEvent e) {
		owner.dirty = true;
	}
}
