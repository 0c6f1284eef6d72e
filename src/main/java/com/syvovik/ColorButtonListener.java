/*
 * Opens a color picker when the property's button is pressed and writes the chosen color back
 * through the ColorProperty as a NumberValue holding an int. The dialog starts on the current
 * color only when exactly one element is selected, because several elements may hold different
 * colors. Cancelling the dialog leaves the value untouched.
 */
package com.syvovik;

import com.syvovik.core.gui.ColorUtil;
import com.syvovik.model.structure.NumberValue;
import com.syvovik.model.structure.ReportElement;

import java.util.Collection;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.ColorDialog;
import org.eclipse.swt.widgets.Composite;

class ColorButtonListener extends SelectionAdapter {
	final ColorProperty property;
	private final Composite shell;

	ColorButtonListener(final ColorProperty property, final Composite parent) {
		super();
		this.property = property;
		this.shell = parent;
	}

	@SuppressWarnings("unchecked")
	public void widgetSelected(final SelectionEvent e) {
		final ColorDialog colorDialog = new ColorDialog(shell.getShell());
		final Collection<?> elements = property.getContext().getSelectedElements();
		// Preselect the current color only when a single element is selected
		if (elements.size() == 1) {
			final ReportElement element = (ReportElement) elements.iterator().next();
			// The unchecked cast relies on the property storing colors as NumberValue<Integer>,
			// which ColorUtil.toRgb turns into the dialog's RGB.
			final NumberValue<Integer> value = (NumberValue<Integer>) property.getValue(element);
			final RGB rgb = ColorUtil.toRgb(value.getValue());
			colorDialog.setRGB(rgb);
		}
		// open blocks until the dialog closes and returns null on cancel, so nothing is committed
		// then.
		final RGB rgb = colorDialog.open();
		if (rgb != null) {
			final int sum = ColorUtil.toInt(rgb);
			final NumberValue<Integer> newValue = new NumberValue<Integer>(new Integer(sum));
			property.changeValue(newValue);
		}
	}
}
