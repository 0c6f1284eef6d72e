/*
 * Grows the text control of a cell editor before each edit is applied, sizing it to the text the
 * edit would produce; it only grows and never shrinks.
 */
package com.syvovik.core.gui;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Text;

/**
 * Widens the in-place text editor as the text typed into it grows.
 */
class CellVerifyListener implements VerifyListener {

	final TextDirectEditManager owner;

	private final CellEditor cellEditor;

	CellVerifyListener(final TextDirectEditManager owner, final CellEditor cellEditor) {
		this.owner = owner;
		this.cellEditor = cellEditor;
	}

	@Override
	public void verifyText(final VerifyEvent event) {
		final Text text = (Text) cellEditor.getControl();
		final String oldText = text.getText();
		// Rebuilds the text as it will read after the edit: for "abc" with start 1, end 2 and
		// inserted "XY", this gives "aXYc".
		final String newText = oldText.substring(0, event.start) + event.text + oldText.substring(event.end);
		final GC gc = new GC(text);
		Point size = gc.textExtent(newText);
		gc.dispose();
		// An empty result measures zero wide, and then the bare extent is kept instead of adding
		// the control's trim.
		if (size.x != 0) {
			size = text.computeSize(size.x, SWT.DEFAULT);
		}
		final Point current = text.getSize();
		text.setSize(Math.max(current.x, size.x), Math.max(current.y, size.y));
	}
}
