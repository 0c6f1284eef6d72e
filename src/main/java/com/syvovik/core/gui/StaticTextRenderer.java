/*
 * Paints a static text element onto an SWT graphics context at a given origin. It first draws the
 * borders, which yield the box for the text. It then reads background mode, colours, alignments
 * and font settings through DebugFlags accessors, builds a temporary font, and draws the class's
 * text constant aligned inside that box. The two align helpers turn an alignment plus the box and
 * text sizes into a top-left coordinate.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ChildReportElement;
import com.syvovik.model.structure.HorizontalAlignment;
import com.syvovik.model.structure.VerticalAlignment;
import com.syvovik.model.structure.basic.StaticText;
import com.syvovik.model.structure.enums.BackgroundMode;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Display;

public final class StaticTextRenderer {
	public static void drawStaticText(StaticText element, GC gc, int x, int y) {
		final boolean b = ElementTool.toggled;
		Rectangle textBounds = BoxBorderPainter.drawBorders(element, gc, x, y);
		// Each accessor's value is cast to the expected type, so a value of another type throws
		// ClassCastException here.
		BackgroundMode bm = (BackgroundMode) DebugFlags
				.backgroundMode(
						(ChildReportElement) element)
				.getValue();
		Color bg = ColorUtil.toColor(((Integer) DebugFlags
				.childValue(
						(ChildReportElement) element)
				.getValue()).intValue());
		Color fg = ColorUtil.toColor(((Integer) DebugFlags
				.elementColor(
						(ChildReportElement) element)
				.getValue()).intValue());
		HorizontalAlignment ha = (HorizontalAlignment) DebugFlags
				.textHorizontalAlignment(element).getValue();
		VerticalAlignment va = (VerticalAlignment) DebugFlags
				.textVerticalAlignment(element).getValue();
		String fontName = (String) DebugFlags.textElementString(
				element).getValue();
		int fontSize = ((Integer) DebugFlags.textElementFontSize(
				element).getValue()).intValue();
		int fontStyle = 0;
		if (((Boolean) DebugFlags.textElementFlagA(element)
				.getValue()).booleanValue()) {
			fontStyle |= SWT.BOLD;
		}
		if (((Boolean) DebugFlags.textElementFlagB(element)
				.getValue()).booleanValue()) {
			fontStyle |= SWT.ITALIC;
		}
		if (((Boolean) DebugFlags.textElementFlagC(element)
				.getValue()).booleanValue()) {
			// SWT fonts have no underline style bit
			fontStyle |= SWT.NORMAL;
		}
		// A new font is made on each call from the name, the size and the style bits gathered
		// above, and it is disposed once drawing ends.
		Font font = new Font(Display.getDefault(), fontName, fontSize, fontStyle);
		gc.setFont(font);
		// The extent is measured after the new font is set, so alignment uses the size the text
		// will actually have.
		Point te = gc.textExtent(text);
		// Only opaque mode sets the element's background; drawText with three arguments fills
		// behind the text with the GC background, so in other modes the GC's existing background
		// is used.
		if (bm.equals(BackgroundMode.Opaque))
			gc.setBackground(bg);
		gc.setForeground(fg);

		gc.drawText(text,
				alignHorizontal(ha, textBounds.width, te.x, textBounds.x),
				alignVertical(va, textBounds.height, te.y, textBounds.y));
		
		font.dispose();
		
		if (DebugFlags.enabled)
			ElementTool.toggled = !b;
	}

	/**
	 * Returns the y of the text's top. For a box 40 high at y 10 and text 14 high, Middle gives
	 * 26/2+10 = 23 and Bottom gives 40-14+10-2 = 34. An odd difference is truncated, and text
	 * taller than the box starts above it.
	 */
	private static int alignVertical(VerticalAlignment va, int bandHeight,
			int textHeight, int alignedY) {
		switch (va) {
		case Top:
			return alignedY;
		case Middle:
			return (bandHeight - textHeight) / 2 + alignedY;
		case Bottom:
			return bandHeight - textHeight + alignedY - 2;
		default:
			return alignedY;
		}
	}

	/**
	 * Returns the x of the text's left edge. For a box 100 wide at x 5 and text 30 wide, Right
	 * gives 75 and Center gives 70/2+5 = 40; text wider than the box yields an x left of the box.
	 */
	private static int alignHorizontal(HorizontalAlignment ha, int bandWidth,
			int textWidth, int alignedX) {
		switch (ha) {
		case Left:
			return alignedX;
		case Right:
			return bandWidth - textWidth + alignedX;
		case Center:
			return (bandWidth - textWidth) / 2 + alignedX;
		default:
			return alignedX;
		}
	}

	private static final String text;

	// XOR-decodes the text constant
	static {
		char[] c = "".toCharArray(); //$NON-NLS-1$
		for (int i = 0; i < c.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 81;
				break;
			case 1:
				key = 65;
				break;
			case 2:
				key = 121;
				break;
			case 3:
				key = 87;
				break;
			default:
				key = 114;
			}
			c[i] ^= key;
		}
		text = new String(c).intern();
	}
}
