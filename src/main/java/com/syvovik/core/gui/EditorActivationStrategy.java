/*
 * Lets cell editors in the data set editor's column viewer open only on a key press. Mouse clicks,
 * double clicks, traversal and programmatic activation events all return false.
 */
package com.syvovik.core.gui;

import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.ColumnViewerEditorActivationEvent;
import org.eclipse.jface.viewers.ColumnViewerEditorActivationStrategy;

class EditorActivationStrategy extends ColumnViewerEditorActivationStrategy {

	final private DataSetEditorDialog owner;

	EditorActivationStrategy(DataSetEditorDialog p, ColumnViewer viewer) {
		super(viewer);
		owner = p;
	}

	protected boolean isEditorActivationEvent(ColumnViewerEditorActivationEvent event) {		
		if(event.eventType == ColumnViewerEditorActivationEvent.KEY_PRESSED)
			return true;
		
		return false;
	}

}
