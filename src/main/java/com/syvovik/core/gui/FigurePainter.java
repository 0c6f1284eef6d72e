/*
 * Draws a preview of crosstab cell formatting onto a GC as up to five horizontal bands stacked
 * from the top. Each band is filled with a colour from the CrosstabCellModel, split into one
 * column per cell and labelled at the left from labelTexts. paint reads the canvas size and
 * applies the model's span count as line width and its line style, then calls drawFigure, which
 * does all the geometry. Lines follow the model's border type, and the outer frame is closed after
 * the last band.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.LineStyle;

import java.util.Iterator;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Display;

public final class FigurePainter
{
	private final CrosstabCellModel model;
	/**
	 * Filled once in the static block; indices 1 to 5 label the bands and index 0 prefixes each
	 * cell value.
	 */
	private static final String[] labelTexts;

	static
	{
		String[] table = new String[6];
		table[0] = decode("");
		table[1] = decode("");
		table[2] = decode("");
		table[3] = decode("");
		table[4] = decode("");
		table[5] = decode("");
		labelTexts = table;
	}

	// Decodes a string constant stored in encoded form.
	private static String decode(String encoded)
	{
		// Same scheme as in AbstractElementPolicy, XOR with five keys cycling by position and then
		// interned, but with its own key set.
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++)
		{
			int key;
			switch (i % 5)
			{
			case 0:
				key = 49;
				break;
			case 1:
				key = 21;
				break;
			case 2:
				key = 15;
				break;
			case 3:
				key = 80;
				break;
			default:
				key = 53;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	public FigurePainter(CrosstabCellModel m)
	{
		this.model = m;
	}

	public void paint(Canvas c, GC g)
	{
		int cw = c.getSize().x;
		int ch = c.getSize().y;

		// drawFigure reads the same span count again as lineWidth, so fills are inset by exactly
		// the stroke width set here.
		g.setLineWidth(model.getSpanCount());
		g.setLineStyle(toSwtStyle(model.getLineStyle()));

		drawFigure(g, cw, ch);
	}

	public void drawFigure(GC gc, int w, int h)
	{
		// x is the left margin that holds band labels and y the top margin; the bands' right edge
		// is w - x / 2, so they span from 150 to w - 75.
		int x = 150;
		int y = 25;
		int blockWidth, blockHeight, lineWidth;

		int k = y;

		int cellCount = model.getCells().size();

		// Example: w = 600 with three cells gives (600 - 150 - 75) / 3 = 125 per column, and with
		// no cells the divisor becomes 1 to avoid division by zero; h = 300 gives bands (300 - 50)
		// / 5 = 50 high, so all five fit between the margins.
		blockWidth = (w - x - x / 2) / (cellCount == 0 ? 1 : cellCount);
		blockHeight = (h - 2 * y) / 5;
		lineWidth = model.getSpanCount();

		// Line colour comes from getColumnIndex, black when null; the fills from
		// getPreferredWidth, getPreferredHeight and getRowIndex default to white.
		Color brightColor = model.getColumnIndex() != null ? ColorUtil.toColor( model.getColumnIndex()) : Display.getCurrent().getSystemColor(SWT.COLOR_BLACK);

		Color whiteColor = Display.getCurrent().getSystemColor(SWT.COLOR_WHITE);
		Color blendedColorWidth = model.getPreferredWidth() != null ? ColorUtil.toColor( model.getPreferredWidth()) : whiteColor;
		Color blendedColorHeight = model.getPreferredHeight() != null ? ColorUtil.toColor( model.getPreferredHeight()): whiteColor;
		Color blendedColorElement = model.getRowIndex() != null ? ColorUtil.toColor( model.getRowIndex()) : whiteColor;
		
		
		// Records whether a band above the middle band was drawn, which decides the middle band's
		// top line.
		boolean noBlockDrawn = true;
		if (model.isTopBorderVisible())
		{
			noBlockDrawn = false;
			gc.setBackground(blendedColorWidth);
			// The fill is offset by lineWidth from the band's corner, so the border lines drawn
			// afterwards stay visible.
			gc.fillRectangle(new Rectangle(x + lineWidth, k + lineWidth, w- x - x / 2-lineWidth,blockHeight-lineWidth));

			gc.setBackground(whiteColor);
			gc.setForeground(brightColor);
			// The first band's top edge is part of the outer frame, so it uses the
			// outside-horizontal flag instead of the inner one.
			if (model.getBorderType().isOutside_horizontal())
				gc.drawLine(x, k, w - x / 2, k);
			
			// When highlighted, the column dividers are replaced by the model text drawn from the
			// horizontal centre.
			if (!model.isHighlighted())
				for (int i = 1; i < cellCount; i++)
				{
					if (model.getBorderType().isVertical())
						gc.drawLine(x + blockWidth * i, k, x + blockWidth * i, k + blockHeight);
				}
			else
			{
				gc.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_BLACK));
				gc.drawString(model.getText(), w / 2, k + 5, true);
			}
			gc.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_BLACK));
			gc.drawString(labelTexts[2], x / 4, k + 5, false);
			
			// Each drawn band moves k down by blockHeight, so later bands sit directly beneath
			// visible ones and hidden bands leave no gap.
			k+=blockHeight;

		}
		if (model.isLeftBorderVisible())
		{
			noBlockDrawn = false;
			gc.setBackground(blendedColorHeight);
			gc.fillRectangle(new Rectangle(x + lineWidth, k + lineWidth, w- x - x / 2-lineWidth,blockHeight-lineWidth));
			
			gc.setForeground(brightColor);
			if (model.getBorderType().isHorizontal())
				gc.drawLine(x, k, w - x / 2, k);
			
			for (int i = 1; i < cellCount; i++)
			{
				if (model.getBorderType().isVertical())
					gc.drawLine(x + blockWidth * i, k, x + blockWidth * i, k + blockHeight);
			}
			int cn = 0;
			// Cell names go left to right, one per column, 5 pixels inside each column's left
			// edge.
			for (Iterator it = model.getCells().iterator(); it.hasNext();)
			{
				WizardFieldCell cell = (WizardFieldCell) it.next();
				gc.drawString(cell.getName(), x + blockWidth * cn++ + 5, k + 5, false);
			}

			gc.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_BLACK));

			gc.setBackground(whiteColor);
			gc.drawString(labelTexts[1], x / 4, k + 5, false);
			
			k+=blockHeight;

		}

		// The middle band is always drawn, even when every optional band is hidden.
		gc.setBackground(blendedColorElement);
		gc.fillRectangle(new Rectangle(x + lineWidth, k + lineWidth, w- x - x / 2-lineWidth,blockHeight-lineWidth));
		
		gc.setForeground(brightColor);
		// && binds tighter than ||, so the top line uses the outside flag when this is the first
		// band and the inner horizontal flag otherwise.
		if (noBlockDrawn
				&& model.getBorderType().isOutside_horizontal()|| (!noBlockDrawn && model.getBorderType().isHorizontal()))
		{
			gc.drawLine(x, k, w - x / 2, k);
		}

		for (int i = 1; i < cellCount; i++)
		{
			if (model.getBorderType().isVertical())
			gc.drawLine(x + blockWidth * i, k, x + blockWidth * i, k + blockHeight);
		}

		int cn = 0;
		for (Iterator it = model.getCells().iterator(); it.hasNext();)
		{
			WizardFieldCell cell = (WizardFieldCell) it.next();
			// cn advances only for cells with a non-empty value, so values fill columns from the
			// left and cells without one take no column.
			if (cell.getValue() != null && cell.getValue().length() > 0)
			{
				gc.drawString(labelTexts[0] + cell.getValue() + "", x + blockWidth * cn++ + 5, k + 5, false);
			}
		}
		
		gc.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_BLACK));

		gc.setBackground(whiteColor);
		gc.drawString(labelTexts[5], x / 4, k + 5, false);

		k+=blockHeight;

		// The right and bottom bands reuse the fills of the left and top bands.
		if (model.isRightBorderVisible())
		{
			gc.setBackground(blendedColorHeight);
			gc.fillRectangle(new Rectangle(x + lineWidth, k + lineWidth, w- x - x / 2-lineWidth,blockHeight-lineWidth));
			
			gc.setBackground(whiteColor);

			gc.setForeground(brightColor);
			if (model.getBorderType().isHorizontal())
				gc.drawLine(x, k, w - x / 2, k);
			for (int i = 1; i < cellCount; i++)
			{
				if (model.getBorderType().isVertical())
					gc.drawLine(x + blockWidth * i, k, x + blockWidth * i, k + blockHeight);
				
			}

			gc.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_BLACK));
			gc.drawString(labelTexts[3], x / 4, k + 5, false);
			k+=blockHeight;
		}

		if (model.isBottomBorderVisible())
		{
			gc.setBackground(blendedColorWidth);
			gc.fillRectangle(new Rectangle(x + lineWidth, k + lineWidth, w- x - x / 2 -lineWidth,blockHeight-lineWidth));
			
			gc.setBackground(whiteColor);
			
			gc.setForeground(brightColor);
			if (model.getBorderType().isHorizontal())
				gc.drawLine(x, k, w - x / 2, k);

			for (int i = 1; i < cellCount; i++)
			{
				if (model.getBorderType().isVertical())
					gc.drawLine(x + blockWidth * i, k, x + blockWidth * i, k + blockHeight);
			}

			
			gc.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_BLACK));
			gc.drawString(labelTexts[4], x / 4, k + 5, false);
			k+=blockHeight;

		}

		// k now marks the bottom of the last band, so this closes the frame; the side lines run
		// from y to k at x and at w - x / 2.
		gc.setForeground(brightColor);
		if (model.getBorderType().isOutside_horizontal())
			gc.drawLine(x, k, w - x / 2, k);

		if (model.getBorderType().isOutside_vertical())
		{
			gc.drawLine(x, y, x, k);
			gc.drawLine(w - x / 2, y, w - x / 2, k);
		}
		
		
	}

	/**
	 * Double maps to LINE_CUSTOM, and any constant not listed falls back to LINE_SOLID.
	 */
	public int toSwtStyle(LineStyle lineStyle)
	{
		switch (lineStyle)
		{
		case Solid:
			return SWT.LINE_SOLID;
		case Dashed:
			return SWT.LINE_DASH;
		case Dotted:
			return SWT.LINE_DOT;
		case Double:
			return SWT.LINE_CUSTOM;
		}
		return SWT.LINE_SOLID;
	}
}
