/*
 * Handles mouse-up on the panel's label only: button 1 toggles the panel and button 3 calls
 * onCreated.
 */
package com.syvovik.core.gui;

import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;

class ToolPanelMouseAdapter extends MouseAdapter {
	
	final DecoratedLabelPanel toolbar;

	ToolPanelMouseAdapter(final DecoratedLabelPanel toolbar) {
		this.toolbar = toolbar;
	}

	public void mouseUp(final MouseEvent e) {
		if (e.widget == toolbar.label) {
			if (e.button == 1) {
				toolbar.toggle();
				// When UiState.mode is 0, the handler ends right after the toggle.
				if (UiState.mode == 0) return;
			}
			if (e.button == 3) {
				toolbar.onCreated();
			}
		}
	}
}
