/*
 * Hands one item back to its owning RenameAction for a scheduled rename as soon as the watched
 * control loses keyboard focus.
 */
package com.syvovik.storage.browser;

import com.syvovik.storage.Item;

import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;

class FocusLostListener extends FocusAdapter {

	final RenameAction owner;

	private final Item item;

	FocusLostListener(RenameAction owner, Item item) {
		super();
		this.owner = owner;
		this.item = item;
	}

	@Override
	public void focusLost(FocusEvent e) {
		owner.scheduleRename(item);
	}

}
