package com.syvovik.core.shared.ui;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

class NewReportParameterDialogClosure2 implements ModifyListener {
	final NewReportParameterDialog dialog;

	NewReportParameterDialogClosure2(NewReportParameterDialog newreportparameterdialog) {
		dialog = newreportparameterdialog;
	}

	public void modifyText(final ModifyEvent modifyevent) {
		dialog.validateInput();
	}
}
