package com.syvovik.storage.browser;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

/**
 * Widens the inline editor of a rename as the name typed in grows.
 */
class EditorKeyListener implements Listener {

	final RenameAction owner;

	EditorKeyListener(final RenameAction owner) {
		this.owner = owner;
	}

	@Override
	public void handleEvent(final Event event) {
		if (owner.textEditor == null || owner.editorComposite == null) {
			return;
		}
		Point textSize = owner.textEditor.computeSize(SWT.DEFAULT, SWT.DEFAULT);
		textSize.x += textSize.y;
		Point parentSize = owner.editorComposite.getSize();
		owner.textEditor.setBounds(2, 1, Math.min(textSize.x, parentSize.x - 4), parentSize.y - 2);
		owner.editorComposite.redraw();
	}
}
