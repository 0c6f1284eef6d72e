/*
 * Opens a format pattern dialog and, on OK with a non-blank pattern, shows it in the format field,
 * stores it on the current style and enables the clear-pattern item. Cancel, or a blank or
 * whitespace-only pattern, changes nothing; the stored pattern keeps its untrimmed form.
 */
package com.syvovik.core.gui;

import com.syvovik.core.shared.ui.FormatPatternDialog;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class FormatPatternSelectionAdapter extends SelectionAdapter {
	final PropertiesPanel owner;

	FormatPatternSelectionAdapter(PropertiesPanel owner) {
		this.owner = owner;
	}

	public void widgetSelected(SelectionEvent e) {
		FormatPatternDialog dialog = new FormatPatternDialog(owner
				.getShell());
		if (dialog.open() == Window.OK) {
			String pattern = dialog.getPattern();
			if (pattern != null && !"".equals(pattern.trim())) {
				owner.formatText.setText(dialog.getPattern());
				owner.currentStyle.setPattern(pattern);
				owner.clearPatternItem.setEnabled(true);
			}
		}
	}
}
