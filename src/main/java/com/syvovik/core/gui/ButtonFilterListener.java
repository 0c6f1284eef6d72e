/*
 * Selection handler for the export page's buttons. The browse button runs browseFile and stops
 * there unless the page's static toggle is set; any other path sets the extension and rebuilds the
 * path text.
 */
package com.syvovik.core.gui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;

class ButtonFilterListener extends SelectionAdapter {
	final ReportExportPage owner;

	private ButtonFilterListener(final ReportExportPage g) {
		owner = g;
	}

	ButtonFilterListener(final ReportExportPage g, ButtonFilterListener ignored) {
		this(g);
	}

	@Override
	public void widgetSelected(SelectionEvent e) {
		if (e.widget == owner.browseButton) {
			owner.browseFile();
			if (!ReportExportPage.toggleState)
				return;
		}
		// The clicked button's label becomes the extension in lower case: a button labelled PDF
		// yields pdf, which buildPath then combines with the current path text.
		owner.extension = ((Button) e.getSource()).getText().toLowerCase();
		owner.pathText.setText(owner.buildPath(owner.pathText.getText(),
				owner.extension));
	}
}
