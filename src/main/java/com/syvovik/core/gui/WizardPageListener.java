/*
 * SWT listener that, on any event, revalidates the report location page's filesystem input, marks
 * the page complete or not and refreshes the wizard buttons.
 */
package com.syvovik.core.gui;

import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

class WizardPageListener implements Listener {

	WizardPageListener(ReportLocationPage wizardPage) {
		this.wizardPage = wizardPage;
	}

	final ReportLocationPage	wizardPage;

	@Override
	public void handleEvent(Event event) {
		try {
			wizardPage.setPageComplete(wizardPage.validateFilesystem(false));
			wizardPage.getContainer().updateButtons();

		} catch (Throwable t) {

		}
	}

}
