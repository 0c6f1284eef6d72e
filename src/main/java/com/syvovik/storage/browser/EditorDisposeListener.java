package com.syvovik.storage.browser;

import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

/**
 * Paints the frame around the inline editor of a rename.
 */
class EditorDisposeListener implements Listener {

	final RenameAction owner;

	EditorDisposeListener(final RenameAction owner) {
		this.owner = owner;
	}

	@Override
	public void handleEvent(final Event event) {
		if (owner.textEditor == null || owner.editorComposite == null) {
			return;
		}
		Point textSize = owner.textEditor.getSize();
		Point parentSize = owner.editorComposite.getSize();
		event.gc.drawRectangle(0, 0, Math.min(textSize.x + 4, parentSize.x - 1), parentSize.y - 1);
	}
}
