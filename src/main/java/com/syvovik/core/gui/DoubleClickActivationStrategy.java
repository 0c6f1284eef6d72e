/*
 * Editor activation strategy for a fields page's column viewer that opens a cell editor for only
 * one event type.
 */
package com.syvovik.core.gui;

import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.ColumnViewerEditorActivationEvent;
import org.eclipse.jface.viewers.ColumnViewerEditorActivationStrategy;

class DoubleClickActivationStrategy extends ColumnViewerEditorActivationStrategy {
	
	final ReportFieldsPage owner;

	DoubleClickActivationStrategy(ReportFieldsPage page1, ColumnViewer viewer) {
		super(viewer);
		this.owner = page1;
	}
	
	@Override
	protected boolean isEditorActivationEvent(ColumnViewerEditorActivationEvent e) {
		// Any other event type returns false, so no editor opens for it.
		return e.eventType == 3;
	}
}
