/*
 * SWT listener that reruns the page's filesystem validation on each event, stores the result as
 * the page-complete flag and then refreshes the wizard buttons.
 */
package com.syvovik.core.gui;

import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

class PageCompleteListener implements Listener {

	final ReportLocationPage page;

	PageCompleteListener(final ReportLocationPage page) {
		this.page = page;
	}

	@Override
	public void handleEvent(final Event event) {
		try {
			page.setPageComplete(page.validateFilesystem(false));
			page.getContainer().updateButtons();
		} catch (Throwable ignored) {
		}
    }
}
