package com.syvovik.core.gui;

import com.syvovik.model.structure.LineStyle;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

/**
 * Sets the line style of the cell borders from its combo (which lists the line style names) and redraws the preview.
 */
class LineStyleTextListener implements ModifyListener {

	final ReportFieldsPage owner;

	LineStyleTextListener(final ReportFieldsPage owner) {
		this.owner = owner;
	}

	@Override
	public void modifyText(final ModifyEvent e) {
		final String name = owner.lineStyleCombo.getText();
		for (final LineStyle lineStyle : LineStyle.values()) {
			if (lineStyle.name().equals(name)) {
				owner.model.setLineStyle(lineStyle);
				owner.borderPreview.redraw();
				return;
			}
		}
	}
}
