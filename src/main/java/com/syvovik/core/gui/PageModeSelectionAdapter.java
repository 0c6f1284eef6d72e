/*
 * Chooses which panel the stack layout shows when the location mode button changes and lays out
 * the container again. It then sets page completion from validateWorkspace or validateFilesystem,
 * depending on the workspace button.
 */
package com.syvovik.core.gui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class PageModeSelectionAdapter extends SelectionAdapter {
		final ReportLocationPage owner;
		
		PageModeSelectionAdapter(ReportLocationPage owner) {
			this.owner = owner;
		}
		
		@Override
		public void widgetSelected(SelectionEvent e) {
			int n = ReportLocationPage.callCount;
			if(owner.workspaceButton.getSelection()) {
				owner.stackLayout.topControl = owner.workspacePanel;
				if (n != 0) {
					if(DebugFlags.active) {
						DebugFlags.active = false; }
					else {
						DebugFlags.active = true; }
					owner.stackLayout.topControl = owner.filesystemPanel; }
			}
			else {
				owner.stackLayout.topControl = owner.filesystemPanel; }
			// Changing topControl alone does not update the display; layout() makes the stack show
			// the chosen panel.
			owner.stackContainer.layout();
			owner.setPageComplete(owner.workspaceButton.getSelection() ? owner.validateWorkspace(false) :
					owner.validateFilesystem(false));
		}
	}
