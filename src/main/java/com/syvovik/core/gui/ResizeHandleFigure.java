/*
 * Dark gray rectangle with no outline, filled in XOR mode, that shows an east-resize cursor.
 * fillShape paints its full bounds and outlineShape draws nothing.
 */
package com.syvovik.core.gui;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Cursors;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.Shape;

public class ResizeHandleFigure extends Shape {
	public ResizeHandleFigure() {
		setFillXOR(true);
		setOutline(false);
		setFill(true);
		setBackgroundColor(ColorConstants.darkGray);
		setCursor(Cursors.SIZEE);
	}

	protected void fillShape(Graphics graphics) {
		graphics.fillRectangle(getBounds());
	}

	protected void outlineShape(Graphics graphics) {
	}
}
