/*
 * Revalidates the new-parameter dialog on every text change by calling its validateInput.
 */
package com.syvovik.core.shared.ui;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

class NewParameterTypeModifyListener implements ModifyListener {
	/**
	 * Dialog to revalidate, set once at construction.
	 */
	final NewReportParameterDialog dialog;

	NewParameterTypeModifyListener(NewReportParameterDialog newreportparameterdialog) {
		dialog = newreportparameterdialog;
	}

	public void modifyText(final ModifyEvent modifyevent) {
		dialog.validateInput();
	}
}
