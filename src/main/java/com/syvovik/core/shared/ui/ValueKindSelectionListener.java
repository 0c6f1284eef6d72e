/*
 * Routes selection events from the dialog's two buttons to the matching handler on
 * NewReportParameterDialog, then gives focus to the Button that raised the event.
 */
package com.syvovik.core.shared.ui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;

class ValueKindSelectionListener extends SelectionAdapter {
	final NewReportParameterDialog dialog;

	ValueKindSelectionListener(NewReportParameterDialog newreportparameterdialog) {
		super();
		dialog = newreportparameterdialog;
	}

	public void widgetSelected(final SelectionEvent e) {
		checks: {
			if(e.widget == dialog.firstButton) {
				dialog.firstButtonSelected();
				if(ExpressionEditorDialog.flag == 0) {
					break checks;
				}
			}
			if(e.widget == dialog.secondButton) {
				dialog.secondButtonSelected();
			}
		}
		// Focus moves to the event source whenever it is a Button, even if it matched neither
		// dialog button.
		if(e.widget instanceof Button) {
			((Button) e.widget).setFocus();
		}
	}
}
