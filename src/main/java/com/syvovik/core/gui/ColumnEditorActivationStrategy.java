/*
 * Makes a KeyValueDialog's column viewer open cell editors only on key presses. Every other
 * activation event type, such as mouse clicks, traversal or programmatic requests, returns false.
 */
package com.syvovik.core.gui;

import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.ColumnViewerEditorActivationEvent;
import org.eclipse.jface.viewers.ColumnViewerEditorActivationStrategy;

class ColumnEditorActivationStrategy extends ColumnViewerEditorActivationStrategy {
		
		final KeyValueDialog owner;
		
		ColumnEditorActivationStrategy(KeyValueDialog owner, ColumnViewer columnViewer) {
			super(columnViewer);
			this.owner = owner;
		}
		
		@Override
		protected boolean isEditorActivationEvent(ColumnViewerEditorActivationEvent event) {
			if (event.eventType == ColumnViewerEditorActivationEvent.KEY_PRESSED) {
				return true;
			} else {
				return false;
			}
		}
		
	}
