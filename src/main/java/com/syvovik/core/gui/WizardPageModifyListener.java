/*
 * On any text change, asks the export page's wizard container to update its buttons so their
 * enabled state is recomputed.
 */
package com.syvovik.core.gui;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

class WizardPageModifyListener implements ModifyListener {
	WizardPageModifyListener(final ReportExportPage parent) {
		this.wizardPage = parent;
	}

	public void modifyText(ModifyEvent event) {
		this.wizardPage.getWizard().getContainer().updateButtons();
	}

	final ReportExportPage wizardPage;
}
