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
			int n = ReportLocationPage.mode;
			if(owner.workspaceButton.getSelection()) {
				owner.stackLayout.topControl = owner.workspacePanel;
				if (n != 0) {
					if(Flags.active) {
						Flags.active = false; }
					else {
						Flags.active = true; }
					owner.stackLayout.topControl = owner.filesystemPanel; }
			}
			else {
				owner.stackLayout.topControl = owner.filesystemPanel; }
			owner.stackContainer.layout();
			owner.setPageComplete(owner.workspaceButton.getSelection() ? owner.validatePage(false) :
					owner.validateFilename(false));
		}
	}
