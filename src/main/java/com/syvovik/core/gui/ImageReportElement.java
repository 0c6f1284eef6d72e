/*
 * Image version of EditFlags that passes its container, image, rectangle and double value
 * unchanged to the superclass constructor.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.IReportElementContainer;
import com.syvovik.model.structure.basic.Image;

import org.eclipse.draw2d.geometry.Rectangle;

public class ImageReportElement extends EditFlags {

	public ImageReportElement(IReportElementContainer ireportelementcontainer,
			Image image, Rectangle rectangle, double d) {
		super(ireportelementcontainer, image, rectangle, d);
	}

}
