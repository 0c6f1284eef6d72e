package com.syvovik.storage.browser;

import com.syvovik.storage.Item;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

/**
 * Ends the inline editor of a rename: Return renames the item, Escape leaves it as it was.
 */
class EditorTraverseListener implements Listener {

	final RenameAction owner;

	private final Item item;

	EditorTraverseListener(final RenameAction owner, final Item item) {
		this.owner = owner;
		this.item = item;
	}

	@Override
	public void handleEvent(final Event event) {
		switch (event.detail) {
		case SWT.TRAVERSE_ESCAPE:
			owner.stopEditing();
			event.doit = true;
			event.detail = SWT.TRAVERSE_NONE;
			break;
		case SWT.TRAVERSE_RETURN:
			owner.scheduleRename(item);
			event.doit = true;
			event.detail = SWT.TRAVERSE_NONE;
			break;
		default:
			break;
		}
	}
}
