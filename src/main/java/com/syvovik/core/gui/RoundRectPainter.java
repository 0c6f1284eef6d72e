/*
 * Draws a report rectangle element onto an SWT GC as a rounded rectangle. Colors, line width, line
 * style, corner radius and background mode are all read from the element through DebugFlags
 * accessors. The shape is filled only in opaque mode, and its outline is drawn in every case.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ChildReportElement;
import com.syvovik.model.structure.GraphicReportElement;
import com.syvovik.model.structure.LineStyle;
import com.syvovik.model.structure.basic.Rectangle;
import com.syvovik.model.structure.enums.BackgroundMode;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;

public final class RoundRectPainter {
	public static void paintRoundRectangle(Rectangle rectangle, final GC gc,
			final int width, final int height) {
		// inset of the drawn shape from each edge
		final int x = 20, y = 20;
		// The element is cast to both ChildReportElement and GraphicReportElement, so it must
		// implement both or a ClassCastException is thrown.
		BackgroundMode mode = (BackgroundMode) DebugFlags.backgroundMode((ChildReportElement) rectangle).getValue();
		Color backgroundColor = ColorUtil.getColor(((Integer) DebugFlags.childValue((ChildReportElement) rectangle)
				.getValue()).intValue());
		Color foregroundColor = ColorUtil.getColor(((Integer) DebugFlags.graphicInteger((GraphicReportElement) rectangle).getValue()).intValue());
		// The float line width is rounded to the nearest pixel: 1.5 becomes 2 and 1.4 becomes 1.
		int lineWidth = Math.round(((Float) DebugFlags.graphicFloat(rectangle).getValue()).floatValue());
		int radius = (Integer) DebugFlags.rectangleValue(rectangle).getValue();
		LineStyle lineStyle = (LineStyle) DebugFlags.graphicLineStyle(rectangle).getValue();
		gc.setForeground(foregroundColor);
		gc.setLineWidth(lineWidth);
		gc.setLineStyle(ColorUtil.getSwtLineStyle(lineStyle));
		if (mode.equals(BackgroundMode.Opaque)) {
			gc.setBackground(backgroundColor);
			gc.fillRoundRectangle(x, y, width - 2 * x, height - 2 * y, radius,
					radius);
		}
		// The outline uses the same bounds as the fill and is drawn after it, so the border stays
		// on top. One radius serves as both arc width and arc height, and with width 200 and
		// height 100 the shape sits at (20, 20) with a size of 160 by 60.
		gc.drawRoundRectangle(x, y, width - 2 * x, height - 2 * y, radius,
				radius);
	}
}
