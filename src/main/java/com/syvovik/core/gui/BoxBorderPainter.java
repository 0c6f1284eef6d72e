/*
 * Paints a box container's four borders onto an SWT GC, inset 15 pixels inside an x by y area,
 * then returns the inner rectangle left after subtracting four per-side values. Each side's width,
 * line style and color come from DebugFlags lookups on the box and the element. A side whose width
 * is 0 gets a gray one-pixel dashed line instead, and ElementTool.debug forces the dashed line on
 * every side. The GC's color, width and style are changed and not restored.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ChildReportElement;
import com.syvovik.model.structure.IBoxContainer;
import com.syvovik.model.structure.LineStyle;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Display;

public final class BoxBorderPainter {

	/**
	 * Set once in the static initializer and drawn near the bottom-right corner on every call.
	 */
	private static final String label;

	public static Rectangle drawBorders(IBoxContainer boxcontainer, GC gc,
			int x, int y) {
		boolean active = ElementTool.debug;
		// Inset from every edge of the area; each line and the returned rectangle are measured
		// from it.
		int margin = 15;

		// The container must also be a ChildReportElement, or this cast throws ClassCastException.
		ChildReportElement element = (ChildReportElement) boxcontainer;
		// The holder's value is the top border width as a Float; it is rounded for SWT, so 1.5
		// becomes a width of 2.
		Float f = (Float) DebugFlags.topFloat(boxcontainer.getBox(), element).getValue();
		if (f.floatValue() != 0.0F) {
			LineStyle linestyle = (LineStyle) DebugFlags.topStyle(boxcontainer.getBox(), element).getValue();
			Color color = ColorUtil.toColor(((Integer) DebugFlags.topFlag(boxcontainer.getBox(), element).getValue()).intValue());
			gc.setLineWidth(Math.round(f.floatValue()));
			gc.setLineStyle(ColorUtil.toSwtLineStyle(linestyle));
			gc.setForeground(color);
			gc.drawLine(margin, margin, x - margin, margin);
			// With debug on, drawing a top border flips the static DebugFlags.active each time; no
			// other side does this.
			if (active) {
				DebugFlags.active = !DebugFlags.active;
			}
		}

		// dashed outline where no border is drawn
		if (f.floatValue() == 0.0F || active) {
			gc.setForeground(Display.getDefault().getSystemColor(SWT.COLOR_GRAY));
			gc.setLineStyle(SWT.LINE_DASH);
			gc.setLineWidth(1);
			gc.drawLine(margin, margin, x - margin, margin);
		}

		// f is reused for each side in turn. The right border runs down the line x - margin from
		// the top inset to the bottom inset.
		f = (Float) DebugFlags.rightFloat(boxcontainer.getBox(), element).getValue();
		if (f.floatValue() != 0.0F) {
			Color color = ColorUtil.toColor(((Integer) DebugFlags.rightFlag(boxcontainer.getBox(), element).getValue()).intValue());
			LineStyle linestyle = (LineStyle) DebugFlags.rightStyle(boxcontainer.getBox(), element).getValue();
			gc.setLineWidth(Math.round(f.floatValue()));
			gc.setLineStyle(ColorUtil.toSwtLineStyle(linestyle));
			gc.setForeground(color);
			gc.drawLine(x - margin, margin, x - margin, y - margin);
		}

		if (f.floatValue() == 0.0F || active) {
			gc.setForeground(Display.getDefault().getSystemColor(SWT.COLOR_GRAY));
			gc.setLineStyle(SWT.LINE_DASH);
			gc.setLineWidth(1);
			gc.drawLine(x - margin, margin, x - margin, y - margin);
		}

		f = (Float) DebugFlags.bottomFloat(boxcontainer.getBox(), element).getValue();
		if (f.floatValue() != 0.0F) {
			Color color = ColorUtil.toColor(((Integer) DebugFlags.bottomFlag(boxcontainer.getBox(), element).getValue()).intValue());
			LineStyle linestyle = (LineStyle) DebugFlags.bottomStyle(boxcontainer.getBox(), element).getValue();
			gc.setLineWidth(Math.round(f.floatValue()));
			gc.setLineStyle(ColorUtil.toSwtLineStyle(linestyle));
			gc.setForeground(color);
			gc.drawLine(margin, y - margin, x - margin, y - margin);
		}

		if (f.floatValue() == 0.0F || active) {
			gc.setForeground(Display.getDefault().getSystemColor(SWT.COLOR_GRAY));
			gc.setLineStyle(SWT.LINE_DASH);
			gc.setLineWidth(1);
			gc.drawLine(margin, y - margin, x - margin, y - margin);
		}

		gc.setForeground(Display.getDefault().getSystemColor(SWT.COLOR_GRAY));
		// f still holds the bottom width here because the left side is read afterwards. The label
		// is placed 50 px in from the right and 30 px up, lifted further by that width: with y =
		// 200 and width 2, its top is at 168.
		gc.drawString(
				label, x - 50, y - 30 - Math.round(f.floatValue()));

		f = (Float) DebugFlags.leftFloat(boxcontainer.getBox(), element).getValue();
		if (f.floatValue() != 0.0F) {
			Color color = ColorUtil.toColor(((Integer) DebugFlags.leftFlag(boxcontainer.getBox(), element).getValue()).intValue());
			LineStyle linestyle = (LineStyle) DebugFlags.leftStyle(boxcontainer.getBox(), element).getValue();
			gc.setLineWidth(Math.round(f.floatValue()));
			gc.setLineStyle(ColorUtil.toSwtLineStyle(linestyle));
			gc.setForeground(color);
			gc.drawLine(margin, margin, margin, y - margin);
		}

		if (f.floatValue() == 0.0F || active) {
			gc.setForeground(Display.getDefault().getSystemColor(SWT.COLOR_GRAY));
			gc.setLineStyle(SWT.LINE_DASH);
			gc.setLineWidth(1);
			gc.drawLine(margin, margin, margin, y - margin);
		}

		// These four Integer values are taken off their sides of the inner rectangle.
		Integer integer = (Integer) DebugFlags.topValue(boxcontainer.getBox(), element).getValue();
		Integer integer1 = (Integer) DebugFlags.rightValue(boxcontainer.getBox(), element).getValue();
		Integer integer2 = (Integer) DebugFlags.bottomValue(boxcontainer.getBox(), element).getValue();
		Integer integer3 = (Integer) DebugFlags.leftValue(boxcontainer.getBox(), element).getValue();
		// Example: x = 300, y = 200, top 5, right 4, bottom 3, left 6 gives (15+6+2, 15+5+2,
		// 300-30-4-6, 200-30-3-5) = (23, 22, 260, 162). The +2 shifts only the origin, not the
		// size.
		return new Rectangle(
				margin + integer3.intValue() + 2,
				margin + integer.intValue() + 2,
				(x - (margin * 2)) - integer1.intValue() - integer3.intValue(),
				(y - (margin * 2)) - integer2.intValue() - integer.intValue());
	}
	
	static {
		// decodes the label text
		final char[] decrypted = "".toCharArray();
		final int length = decrypted.length;
		for (int i = 0; i < length; i++)
		{
			// Each character is XORed with one of five fixed values chosen by its position mod 5;
			// applying the same step again gives back the input.
			decrypted[i] = (char) (decrypted[i] ^  
					(i % 5 == 0 ? 0x4E :
					 (i % 5 == 1 ? 0x36 :
					  (i % 5 == 2 ? 0x6B :
					   (i % 5 == 3 ? 0x7E : 0x71)))));
		}
		label = new String(decrypted).intern();
	}
	
}
