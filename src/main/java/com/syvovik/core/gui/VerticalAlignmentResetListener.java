/*
 * Runs from the reset item of the vertical alignment. It stores the enum's default value in the
 * current style, passing true as the EnumValue's second argument. It then shows that default in
 * the alignment selector and disables the reset item, since there is nothing left to reset.
 */
package com.syvovik.core.gui;

import com.syvovik.GuardedSelectionProvider;
import com.syvovik.model.structure.VerticalAlignment;
import com.syvovik.model.structure.enums.EnumValue;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Resets the vertical alignment of the current style to its default.
 */
class VerticalAlignmentResetListener extends SelectionAdapter {

	final PropertiesPanel panel;
	private final GuardedSelectionProvider viewer;

	VerticalAlignmentResetListener(final PropertiesPanel panel, final GuardedSelectionProvider viewer) {
		this.panel = panel;
		this.viewer = viewer;
	}

	@Override
	public void widgetSelected(final SelectionEvent event) {
		// This reads currentStyle without a null check, so it relies on the reset item being
		// enabled only while a style is current.
		panel.currentStyle.setVerticalAlignment(
				new EnumValue<VerticalAlignment>(VerticalAlignment.getDefaultValue(), true));
		viewer.setSelection(new StructuredSelection(VerticalAlignment.getDefaultValue()));
		panel.resetVerticalItem.setEnabled(false);
	}
}
