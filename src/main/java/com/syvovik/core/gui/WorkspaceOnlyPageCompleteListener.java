/*
 * SWT listener that re-checks a report location wizard page on every event it receives: it sets
 * the page's completion from validateWorkspace(false) and then has the wizard container refresh
 * its buttons.
 */
package com.syvovik.core.gui;

import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

class WorkspaceOnlyPageCompleteListener implements Listener {
	final ReportLocationPage wizardPage;

	WorkspaceOnlyPageCompleteListener(ReportLocationPage wizardPage) {
		this.wizardPage = wizardPage;
	}

	@Override
	public void handleEvent(Event event) {
		// If either call throws, the throwable is caught and ignored, so handling just stops at
		// the call that failed.
		try {
			// Completion is set before updateButtons so the buttons are refreshed against the new
			// state.
			wizardPage.setPageComplete(wizardPage.validateWorkspace(false));
			wizardPage.getContainer().updateButtons();
		} catch (Throwable e) {
		}
	}
}
