/*
 * Resets the current style's horizontal alignment when the reset control is clicked. The style
 * gets an EnumValue holding the default, the alignment viewer is moved to show the default, and
 * the reset item is disabled.
 */
package com.syvovik.core.gui;

import com.syvovik.GuardedSelectionProvider;
import com.syvovik.model.structure.HorizontalAlignment;
import com.syvovik.model.structure.enums.EnumValue;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class AlignmentResetListener extends SelectionAdapter {
	
	final PropertiesPanel page;
	private final GuardedSelectionProvider viewer;

	AlignmentResetListener(PropertiesPanel page, GuardedSelectionProvider viewer) {
		this.page = page;
		this.viewer = viewer;
	}

	public void widgetSelected(SelectionEvent event) {
		page.currentStyle.setHorizontalAlignment(new EnumValue(
				HorizontalAlignment.getDefaultValue(), true));
		viewer.setSelection(new StructuredSelection(
				HorizontalAlignment.getDefaultValue()));
		page.resetHorizontalItem.setEnabled(false);
	}
}
