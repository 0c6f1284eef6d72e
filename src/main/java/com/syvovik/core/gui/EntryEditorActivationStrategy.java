package com.syvovik.core.gui;

import org.eclipse.jface.viewers.ColumnViewerEditorActivationEvent;
import org.eclipse.jface.viewers.ColumnViewerEditorActivationStrategy;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;

/**
 * Opens the cell editor of a data set entry on a double click, on Enter and when the program asks.
 */
class EntryEditorActivationStrategy extends ColumnViewerEditorActivationStrategy {

	final DataSetEditorDialog owner;

	EntryEditorActivationStrategy(final DataSetEditorDialog owner, final TableViewer viewer) {
		super(viewer);
		this.owner = owner;
	}

	@Override
	protected boolean isEditorActivationEvent(final ColumnViewerEditorActivationEvent event) {
		return event.eventType == ColumnViewerEditorActivationEvent.TRAVERSAL
				|| event.eventType == ColumnViewerEditorActivationEvent.MOUSE_DOUBLE_CLICK_SELECTION
				|| event.eventType == ColumnViewerEditorActivationEvent.PROGRAMMATIC
				|| event.eventType == ColumnViewerEditorActivationEvent.KEY_PRESSED
						&& (event.keyCode == SWT.CR || event.keyCode == SWT.KEYPAD_CR);
	}
}
