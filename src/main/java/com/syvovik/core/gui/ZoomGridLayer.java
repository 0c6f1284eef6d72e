package com.syvovik.core.gui;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.editparts.GridLayer;

/**
 * Special implementation of {@link GridLayer} that supports a multiplier. When the multiplier
 * is greater than one, the regular grid is drawn first and then a grid whose cells are the
 * regular cells multiplied by the multiplier.
 */
public class ZoomGridLayer extends GridLayer {

	private int multiplier = 1;

	/**
	 * Constructs grid layer of ruler.
	 */
	public ZoomGridLayer() {
		super();
		setForegroundColor(ColorUtil.getColor(0xF0F0F0));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.gef.editparts.GridLayer#paintGrid(org.eclipse.draw2d.Graphics)
	 */
	protected void paintGrid(final Graphics g) {
		Point origin = getClientArea().getTopLeft();
		if (multiplier > 1) {
			g.setLineStyle(Graphics.LINE_SOLID);
			paintLines(g, this, origin, gridX, gridY);
		}
		g.setLineStyle(Graphics.LINE_SOLID);
		paintLines(g, this, origin, gridX * multiplier, gridY * multiplier);
	}

	private void paintLines(final Graphics g, ZoomGridLayer sel, Point origin, int gx, int gy) {
		int mode = GridOptions.firstLineMode;
		int i;
		Rectangle clip = Rectangle.SINGLETON;
		Rectangle area = getBounds();
		g.getClip(clip);
		i = origin.x + ((clip.x - origin.x) / gx) * gx;
		if (mode != 0) {
			// the first line is drawn before the bound check
			g.drawLine(i, area.y, i, area.getBottom().y);
			i += gx;
		}
		for (; i < clip.getRight().x; i += gx) {
			g.drawLine(i, area.y, i, area.getBottom().y);
		}
		i = origin.y + ((clip.y - origin.y) / gy) * gy;
		if (mode != 0) {
			g.drawLine(area.x, i, area.getRight().x, i);
			i += gy;
		}
		for (; i < clip.getBottom().y; i += gy) {
			g.drawLine(area.x, i, area.getRight().x, i);
		}
	}

	public void setMultiplier(int zoom) {
		this.multiplier = zoom;
	}

}
