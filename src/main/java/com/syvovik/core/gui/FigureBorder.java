package com.syvovik.core.gui;

import org.eclipse.draw2d.AbstractBorder;
import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;

/**
 * The box border of an element figure: a pen (width, line style, colour) on each side. A side without a pen is shown
 * as a thin dotted line, so that the element stays visible on the canvas.
 */
class FigureBorder extends AbstractBorder {

	private static final int TOP = 0;

	private static final int LEFT = 1;

	private static final int BOTTOM = 2;

	private static final int RIGHT = 3;

	private final float[] widths = new float[4];

	private final int[] styles = { SWT.LINE_SOLID, SWT.LINE_SOLID, SWT.LINE_SOLID, SWT.LINE_SOLID };

	private final Color[] colors = new Color[4];

	FigureBorder() {
	}

	/**
	 * Sets the pen of one side.
	 * 
	 * @param side {@link PositionConstants#TOP}, LEFT, BOTTOM or RIGHT
	 * @param width the line width in pixels; 0 for no line
	 * @param swtLineStyle an SWT line style
	 * @param color the line colour
	 */
	void setPen(final int side, final float width, final int swtLineStyle, final Color color) {
		final int index = indexOf(side);
		widths[index] = Math.max(0, width);
		styles[index] = swtLineStyle;
		colors[index] = color;
	}

	private static int indexOf(final int side) {
		switch (side) {
		case PositionConstants.TOP:
			return TOP;
		case PositionConstants.LEFT:
			return LEFT;
		case PositionConstants.BOTTOM:
			return BOTTOM;
		case PositionConstants.RIGHT:
			return RIGHT;
		default:
			throw new IllegalArgumentException(String.valueOf(side));
		}
	}

	@Override
	public Insets getInsets(final IFigure figure) {
		return new Insets(thickness(TOP), thickness(LEFT), thickness(BOTTOM), thickness(RIGHT));
	}

	private int thickness(final int index) {
		return (int) Math.ceil(widths[index]);
	}

	@Override
	public void paint(final IFigure figure, final Graphics graphics, final Insets insets) {
		final Rectangle r = getPaintRectangle(figure, insets);
		final int x1 = r.x;
		final int y1 = r.y;
		final int x2 = r.right() - 1;
		final int y2 = r.bottom() - 1;
		graphics.pushState();
		paintSide(graphics, TOP, x1, y1 + thickness(TOP) / 2, x2, y1 + thickness(TOP) / 2);
		paintSide(graphics, BOTTOM, x1, y2 - thickness(BOTTOM) / 2, x2, y2 - thickness(BOTTOM) / 2);
		paintSide(graphics, LEFT, x1 + thickness(LEFT) / 2, y1, x1 + thickness(LEFT) / 2, y2);
		paintSide(graphics, RIGHT, x2 - thickness(RIGHT) / 2, y1, x2 - thickness(RIGHT) / 2, y2);
		graphics.popState();
	}

	private void paintSide(final Graphics graphics, final int index, final int x1, final int y1, final int x2,
			final int y2) {
		if (widths[index] > 0) {
			graphics.setLineWidth(thickness(index));
			graphics.setLineStyle(styles[index]);
			graphics.setForegroundColor(colors[index] != null ? colors[index] : ColorConstants.black);
		} else {
			graphics.setLineWidth(1);
			graphics.setLineStyle(SWT.LINE_DOT);
			graphics.setForegroundColor(ColorConstants.lightGray);
		}
		graphics.drawLine(x1, y1, x2, y2);
	}
}
