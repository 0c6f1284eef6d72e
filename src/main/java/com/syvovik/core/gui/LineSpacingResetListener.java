/*
 * Stores the default line spacing in the current style, selects the value the style then reports
 * in the viewer, and disables the reset button.
 */
package com.syvovik.core.gui;

import com.syvovik.GuardedSelectionProvider;
import com.syvovik.model.structure.enums.EnumValue;
import com.syvovik.model.structure.enums.LineSpacing;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Resets the line spacing of the current style to its default.
 */
class LineSpacingResetListener extends SelectionAdapter {

	final PropertiesPanel panel;
	private final GuardedSelectionProvider viewer;

	LineSpacingResetListener(final PropertiesPanel panel, final GuardedSelectionProvider viewer) {
		this.panel = panel;
		this.viewer = viewer;
	}

	@Override
	public void widgetSelected(final SelectionEvent event) {
		// Needs panel.currentStyle to be set before the button is pressed.
		panel.currentStyle.setLineSpacing(new EnumValue<LineSpacing>(LineSpacing.getDefaultValue(), true));
		// Reads the value back from the style rather than reusing the default, so the viewer shows
		// what the style holds after the set.
		viewer.setSelection(new StructuredSelection(panel.currentStyle.getLineSpacing().getValue()));
		panel.lineSpacingResetItem.setEnabled(false);
	}
}
