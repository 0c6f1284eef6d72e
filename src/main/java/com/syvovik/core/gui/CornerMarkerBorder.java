package com.syvovik.core.gui;

import org.eclipse.draw2d.AbstractBorder;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Display;

public class CornerMarkerBorder extends AbstractBorder {

	/** Debug switch of the layouts that read the first child without a check. */
	public static int toggleFlag;

	/**
	 * Length of the L-shaped corner markers.
	 */
	private final int thickness = 1;

	@Override
	public Insets getInsets(IFigure figure) {
		return new Insets(1, 1, 1, 1);
	}

	@Override
	public void paint(IFigure figure, Graphics graphics, Insets insets) {
		Rectangle r = figure.getBounds().getCropped(insets).crop(new Insets(0, 0, 1, 1));

		int posX = r.x;
		int posY = r.y;
		Display d = Display.getCurrent();
		Color color = d.getSystemColor(SWT.COLOR_BLACK);
		graphics.setForegroundColor(color);

		// upper left corner
		graphics.drawLine(posX, posY, posX, posY + thickness);
		graphics.drawLine(posX, posY, posX + thickness, posY);

		// lower left corner
		posY = r.getBottom().y;
		graphics.drawLine(posX, posY, posX, posY - thickness);
		graphics.drawLine(posX, posY, posX + thickness, posY);

		// upper right corner
		posX = r.getRight().x;
		posY = r.y;
		graphics.drawLine(posX, posY, posX, posY + thickness);
		graphics.drawLine(posX, posY, posX - thickness, posY);

		// lower right corner
		posY = r.getBottom().y;
		graphics.drawLine(posX, posY, posX, posY - thickness);
		graphics.drawLine(posX, posY, posX - thickness, posY);
	}
}
