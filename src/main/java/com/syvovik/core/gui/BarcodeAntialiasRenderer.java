/*
 * Barbecue barcode renderer that changes one thing: the Graphics2D it creates on a barcode image
 * has antialiasing switched on. It also keeps the edit part it was created for in a field.
 */
package com.syvovik.core.gui;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

import net.sf.jasperreports.components.barbecue.BarbecueRenderer;
import net.sourceforge.barbecue.Barcode;

class BarcodeAntialiasRenderer extends BarbecueRenderer {
	final BarcodeEditPart context;
	private static final long serialVersionUID = 774840933832496635L;

	BarcodeAntialiasRenderer(BarcodeEditPart context, Barcode barcode) {
		super(barcode);
		this.context = context;
	}

	/**
	 * The hint is set before the graphics object is returned, so everything drawn through it on
	 * this image is smoothed.
	 */
	protected Graphics2D createGraphics(BufferedImage image) {
		Graphics2D graphics2D = image.createGraphics();
		graphics2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		return graphics2D;
	}
}
