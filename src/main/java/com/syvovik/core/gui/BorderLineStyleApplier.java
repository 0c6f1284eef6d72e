package com.syvovik.core.gui;

import com.syvovik.model.structure.LineStyle;
import com.syvovik.model.structure.enums.EnumValue;

import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * Applies the line style chosen for the border to the edited style.
 */
class BorderLineStyleApplier implements Runnable {

	final PropertiesPanel panel;

	BorderLineStyleApplier(final PropertiesPanel panel) {
		this.panel = panel;
	}

	@Override
	public void run() {
		if (panel.currentStyle == null) {
			return;
		}
		final LineStyle lineStyle = (LineStyle) ((IStructuredSelection) panel.borderLineStyleViewer.getSelection())
				.getFirstElement();
		if (lineStyle == null) {
			return;
		}
		panel.currentStyle.getBorder().setLineStyle(new EnumValue<LineStyle>(lineStyle));
		panel.borderLineStyleResetItem.setEnabled(true);
	}
}
