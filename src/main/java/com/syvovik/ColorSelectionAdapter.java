/*
 * Opens a color dialog when its widget is clicked and commits the chosen color, packed into an int
 * by ColorUtil, through the owning property.
 */
package com.syvovik;

import com.syvovik.core.gui.ColorUtil;
import com.syvovik.model.structure.ReportElement;

import java.util.Collection;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.ColorDialog;
import org.eclipse.swt.widgets.Composite;

class ColorSelectionAdapter extends SelectionAdapter {
	final ImageButtonProperty owner;
	private final Composite parent;

	ColorSelectionAdapter(ImageButtonProperty imageButtonProperty, Composite parent) {
		owner = imageButtonProperty;
		this.parent = parent;
	}

	public void widgetSelected(SelectionEvent e) {
		ColorDialog dialog = new ColorDialog(parent.getShell());
		Collection<ReportElement> elements = owner.getContext().getSelectedElements();
		// The dialog is preset to the current color only when exactly one element is selected and
		// it has a value; with none or several it opens at its default.
		if (elements.size() == 1) {
			Integer value = (Integer) owner.getValue(elements.iterator().next());
			if (value != null) {
				dialog.setRGB(ColorUtil.toRgb(value.intValue()));
			}
		}
		RGB rgb = dialog.open();
		// ColorDialog.open returns null when the user cancels, and then nothing is committed.
		if (rgb != null) {
			owner.commitValue(new Integer(ColorUtil.fromRgb(rgb)));
		}
	}
}
