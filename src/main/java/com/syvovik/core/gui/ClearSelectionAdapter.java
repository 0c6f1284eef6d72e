/*
 * Clears the default flag on the report's existing default style, if there is one. It then sets
 * the current style's flag from the checkbox and refreshes the style viewer, so checking the box
 * moves the default.
 */
package com.syvovik.core.gui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class ClearSelectionAdapter extends SelectionAdapter {
	final PropertiesPanel owner;

	ClearSelectionAdapter(PropertiesPanel owner) {
		this.owner = owner;
	}

	public void widgetSelected(SelectionEvent e) {
		if (owner.report.getDefaultStyle() != null)
			owner.report.getDefaultStyle().setDefault(Boolean.valueOf(false));
		owner.currentStyle.setDefault(Boolean.valueOf(
				owner.useDefaultCheck.getSelection()));
		owner.styleViewer.refresh();
	}
}
