package com.syvovik.storage.browser;

import com.syvovik.storage.Item;

/**
 * Renames the item of an inline edit to the name typed in, then closes the editor. A rename already done (Return
 * followed by the loss of focus) is not done twice.
 */
class RenameTask implements Runnable {

	final RenameAction owner;

	private final String newName;

	RenameTask(final RenameAction owner, final String newName) {
		this.owner = owner;
		this.newName = newName;
	}

	@Override
	public void run() {
		if (owner.editorComposite == null) {
			return;
		}
		Item item = owner.editedItem;
		// the editor closes first: a refusal's dialog takes the focus, and the loss of focus must not rename again
		owner.stopEditing();
		if (item != null && newName.length() > 0 && !newName.equals(item.getName())) {
			owner.rename(item, newName);
		}
	}
}
