/*
 * Builds a new style with the name nextStyleName gives and the edited style's parent, then copies
 * the edited style's values onto it one setter at a time, including its pen and the paddings and
 * pens of its box. Finally it adds the copy to the report and selects it in the style tree.
 * Nothing happens when no style is being edited.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.IBox;
import com.syvovik.model.structure.Pen;
import com.syvovik.model.structure.impl.Style;

import org.eclipse.jface.viewers.TreePath;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Adds to the report a copy of the edited style, under a new name, with the same parent and the values set on the
 * edited style, and selects it.
 */
class CloneStyleSelectionListener extends SelectionAdapter {

	final PropertiesPanel panel;

	CloneStyleSelectionListener(final PropertiesPanel panel) {
		this.panel = panel;
	}

	@Override
	public void widgetSelected(final SelectionEvent e) {
		final Style source = panel.currentStyle;
		if (source == null) {
			return;
		}
		final Style copy = new Style(panel.nextStyleName());
		copy.setParent(source.getParent());
		copy.setColor(source.getColor());
		copy.setBackgroundColor(source.getBackgroundColor());
		copy.setBackgroundMode(source.getBackgroundMode());
		copy.setScaleImage(source.getScaleImage());
		copy.setHorizontalAlignment(source.getHorizontalAlignment());
		copy.setVerticalAlignment(source.getVerticalAlignment());
		copy.setRotation(source.getRotation());
		copy.setMarkup(source.getMarkup());
		copy.setLineSpacing(source.getLineSpacing());
		if (source.isSet(Style.Properties.PATTERN)) {
			copy.setPattern(source.getFormatPattern());
		}
		copy.setFormatFlag(source.getBooleanSetting());
		copy.setPattern(source.getPattern());
		copy.setFontSize(source.getFontSize());
		copy.setBold(source.getBold());
		copy.setItalic(source.getItalic());
		copy.setUnderline(source.getUnderline());
		copy.setStrikeThrough(source.getStrike());
		copy.setFormat(source.getFormatValue());
		copy.setFormatName(source.getNameValue());
		copy.setPdfEmbedded(source.getBooleanProperty());
		// The style's own pen is copied here; copyBox then handles the box's paddings and its five
		// pens.
		copyPen(source.getPen(), copy.getPen());
		copyBox(source.getBox(), copy.getBox());
		// Refresh comes after addStyle so the tree has an item for the copy before setSelection
		// looks for it.
		panel.report.addStyle(copy);
		panel.styleViewer.refresh();
		panel.styleViewer.setSelection(new TreeSelection(new TreePath(new Object[] { copy })));
	}

	/**
	 * Copies the general and the four side paddings and pens field by field into the target's
	 * existing box, which is filled, never replaced.
	 */
	private static void copyBox(final IBox from, final IBox to) {
		to.setPadding(from.getPadding());
		to.setTopPadding(from.getTopPadding());
		to.setLeftPadding(from.getLeftPadding());
		to.setBottomPadding(from.getBottomPadding());
		to.setRightPadding(from.getRightPadding());
		copyPen(from.getPen(), to.getPen());
		copyPen(from.getTopPen(), to.getTopPen());
		copyPen(from.getLeftPen(), to.getLeftPen());
		copyPen(from.getBottomPen(), to.getBottomPen());
		copyPen(from.getRightPen(), to.getRightPen());
	}

	/**
	 * Copies colour, line style and width into the pen the target already owns.
	 */
	private static void copyPen(final Pen from, final Pen to) {
		to.setColor(from.getColor());
		to.setLineStyle(from.getLineStyle());
		to.setLineWidth(from.getLineWidth());
	}
}
