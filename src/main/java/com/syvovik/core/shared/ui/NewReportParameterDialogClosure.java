package com.syvovik.core.shared.ui;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

class NewReportParameterDialogClosure implements ModifyListener {
	final NewReportParameterDialog dialog;

	NewReportParameterDialogClosure(NewReportParameterDialog newreportparameterdialog) {
		dialog = newreportparameterdialog;
	}

	public void modifyText(final ModifyEvent modifyevent) {
		dialog.validateInput();
	}
}
