/*
 * Button selection handler that runs the owning dialog's cancel handling and then sets that
 * dialog's return code to 9.
 */
package com.syvovik.core;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class CancelSelectionListener extends SelectionAdapter {

final ChoiceDialog owner;

	CancelSelectionListener(ChoiceDialog dialog) {
		owner = dialog;
	}
  public void widgetSelected(SelectionEvent event) {
	  owner.cancelPressed();
    owner.setReturnCode(9);
  }
}
