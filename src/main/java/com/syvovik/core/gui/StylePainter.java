/*
 * Previews a style by building a new text, rectangle or image element with the plugin's element
 * factory. The element gets the style and is passed to the matching renderer, sized to the canvas
 * client area. A null style draws nothing, and NONE only calls drawString at the origin.
 */
package com.syvovik.core.gui;

import com.syvovik.core.plugin.ReportingCorePlugin;
import com.syvovik.model.structure.basic.BasicReportElementFactory;
import com.syvovik.model.structure.basic.Image;
import com.syvovik.model.structure.basic.Rectangle;
import com.syvovik.model.structure.basic.StaticText;
import com.syvovik.model.structure.impl.Style;

import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.widgets.Canvas;

public final class StylePainter
{
	private Style style;
	private ElementTool elementType;

	private final BasicReportElementFactory factory = ReportingCorePlugin.getDefault().getElementFactory();
	
	public void paint(Canvas styleCanvas, GC imageGC, Style style, ElementTool elementType) {
		this.style =  style;
		this.elementType = elementType;
		// Both fields are assigned before this check, so a null style still replaces the stored
		// element type.
		if (this.style == null) return;
		int width = styleCanvas.getClientArea().width;
		int height = styleCanvas.getClientArea().height;
		// A null elementType throws NullPointerException here, because switching on an enum
		// dereferences it.
		switch (this.elementType) {
			case TEXT:
				StaticText staticText = factory.createStaticText();
				staticText.setStyle(style);
				
				StaticTextRenderer.drawStaticText(staticText, imageGC, width, height);
				break;
			case RECTANGLE:
				Rectangle rect = factory.createRectangle();
				rect.setStyle(style);
				
				RoundRectPainter.paintRoundRectangle(rect, imageGC, width, height);
				break;
			case IMAGE:
				Image image = factory.createImage();
				image.setStyle(style);
				ImageRenderer.paint(image, imageGC, width, height);
				break;
			case NONE:
				imageGC.drawString("", 0, 0);
				break;
		}
	}
}
