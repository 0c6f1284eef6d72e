/*
 * Runs in-place text editing of a rotatable text figure. The cell editor is a multi-line, wrapping
 * text field that opens with the figure's current text, all selected. Its font is a copy of the
 * figure's font scaled to the current zoom. A verify listener is added when the editor starts and
 * removed in unhookListeners. The scaled font belongs to this manager and is disposed in
 * bringDown.
 */
package com.syvovik.core.gui;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.tools.CellEditorLocator;
import org.eclipse.gef.tools.DirectEditManager;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public class TextDirectEditManager extends DirectEditManager {

	protected Font editorFont;

	private VerifyListener verifyListener;

	public TextDirectEditManager(final GraphicalEditPart source,
			final Class style, final CellEditorLocator locator) {
		super(source, style, locator);
	}

	@Override
	protected void bringDown() {
		// The field is cleared before super.bringDown and the font disposed only afterwards, so
		// the editor control is torn down before the font it uses is freed.
		final Font disposeFont = editorFont;
		editorFont = null;
		super.bringDown();
		if (disposeFont != null) {
			disposeFont.dispose();
		}
	}

	protected void initCellEditor() {

		final Text text = (Text) getCellEditor().getControl();
		final CellEditor cellEditor = getCellEditor();
		verifyListener = new CellVerifyListener(this, cellEditor);
		text.addVerifyListener(verifyListener);
		final RotatableTextFigure editElement = (RotatableTextFigure) getEditPart().getFigure();
		final String initialLabelText = editElement.getText();

		getCellEditor().setValue(initialLabelText);

		// This first value only supplies font data; the figure's own font is not owned here and is
		// replaced below by the new Font that bringDown disposes.
		editorFont = getEditPart().getFigure().getFont();
		final FontData fontData = editorFont.getFontData()[0];
		// Only the first FontData is used; for example, height 10 at 200% zoom becomes 20 after
		// translateToAbsolute.
		final Dimension d = new Dimension(0, fontData.getHeight());
		// adjusting to current zoom level
		editElement.translateToAbsolute(d);
		fontData.setHeight(d.height);

		// A null device makes SWT use the current display.
		editorFont = new Font(null, fontData);
		text.setFont(editorFont);
		text.selectAll();
	}

	protected CellEditor createCellEditorOn(final Composite composite) {
		return new TextCellEditor(composite, SWT.MULTI | SWT.WRAP);
	}
	
	@Override
	protected void unhookListeners() {
		super.unhookListeners();
		final Text text = (Text) getCellEditor().getControl();
		text.removeVerifyListener(verifyListener);
		verifyListener = null;
	}
}
