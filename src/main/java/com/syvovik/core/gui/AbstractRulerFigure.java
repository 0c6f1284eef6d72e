package com.syvovik.core.gui;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.FigureUtilities;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.ImageUtilities;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.draw2d.geometry.Transposer;
import org.eclipse.gef.editparts.ZoomListener;
import org.eclipse.gef.editparts.ZoomManager;
import org.eclipse.swt.graphics.Image;

/**
 * A basic abstract implementation class for rulers.
 *
 */
public abstract class AbstractRulerFigure extends Figure implements
		CollapsibleFigure {
	
	/** cachedScale. */
	double cachedScale = -1;
	/** focused. */
	private boolean focused = false;
	
	/** horizontal. */
	private final boolean horizontal;
	
	/** transposer. */
	protected final Transposer transposer = new Transposer();
	
	/** unitSystem. */
	private NumericRange unitSystem = NumericRange.DEFAULT;
	
	/** zoomListener. */
	private ZoomListener zoomListener = new RulerZoomListener(this);	
	
	/** zoomManager. */
	private ZoomManager zoomManager;

	
	/**
	 * Instantiates a new abstract ruler figure.
	 *
	 * @param horizontal the horizontal
	 */
	protected AbstractRulerFigure(boolean horizontal) {
		this.horizontal = horizontal;
		transposer.setEnabled(horizontal);
		this.setBackgroundColor(ColorConstants.white);
		this.setOpaque(true);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.draw2d.Figure#getPreferredSize(int, int)
	 */
	@Override
	public Dimension getPreferredSize(int wHint, int hHint) {
		Dimension d = new Dimension();
		if (isExpanded()) {
			d.height = getThickness();
			if (AbstractElementPolicy.checkEnabled)
				return d;
		}
		d.width = getThickness();
		return d;
	}

	/**
	 * Returns the unit system.
	 * 
	 * @return the unit system
	 */
	public final NumericRange getUnitSystem() {
		return unitSystem;
	}

	/**
	 * Returns if the ruler has the focus.
	 * 
	 * @return true, if it has the focus
	 */
	@Override
	public final boolean hasFocus() {
		return focused;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.draw2d.Figure#invalidate()
	 */
	@Override
	public void invalidate() {
		super.invalidate();
		cachedScale = -1;
	}

	/* (non-Javadoc)
	 * @see com.syvovik.core.gui.CollapsibleFigure#isExpanded()
	 */
	@Override
	public final boolean isExpanded() {
		return horizontal;
	}

	/**
	 * Sets whether the ruler has the focus.
	 * 
	 * @param focus
	 *            true, if the ruler should have it.
	 */
	public final void setFocused(boolean focus) {
		if (focused != focus) {
			focused = focus;
			repaint();
		}
	}

	/**
	 * Sets the unit system.
	 * 
	 * @param unitsystem
	 *            the {@link NumericRange}-UnitSystem to use
	 */
	public final void setUnitSystem(NumericRange unitsystem) {
		if (unitSystem != unitsystem) {
			unitSystem = unitsystem;
			cachedScale = -1;
			repaint();
		}
	}

	/**
	 * Sets the {@link ZoomManager} to use.
	 * 
	 * @param manager
	 *            the manager
	 */
	public final void setZoomManager(ZoomManager manager) {
		if (zoomManager != manager) {
			if (zoomManager != null)
				zoomManager.removeZoomListener(zoomListener);
			zoomManager = manager;
			if (zoomManager != null)
				zoomManager.addZoomListener(zoomListener);
		}
	}

	/**
	 * Returns the {@link ZoomManager}.
	 * 
	 * @return the {@link ZoomManager}
	 */
	public final ZoomManager getZoomManager() {
		return zoomManager;
	}

	
	/**
	 * To pixel offset.
	 *
	 * @param scale the scale
	 * @param base the base
	 * @param i the i
	 * 
	 * @return the int
	 */
	private int toPixelOffset(double scale, int base, int i) {
		return (int) (i * scale + base);
	}

	/**
	 * Computes the value at pixel offset 0 for the given bounds and clip.
	 * 
	 * @param bounds
	 *            the bounds of this ruler
	 * @param clip
	 *            the Graphics' clip
	 * @param minimum
	 *            the minimum value
	 * 
	 * @return the value at pixel offset 0
	 */
	protected abstract int computeTickCount(Rectangle bounds, Rectangle clip,
			int minimum);

	/**
	 * Draws a label with the specified "text" onto the ruler at a given
	 * position.
	 *
	 * @param text the label
	 * @param pos the position
	 * @param gr the Graphics
	 * @param clip the Graphics' clip
	 */
	private void drawLabel(String text, int pos, Graphics gr, Rectangle clip) {
		if (isExpanded()) {
			Dimension extents = FigureUtilities.getStringExtents(text, getFont());
			if (extents.width % 2 == 0)
				--extents.width;
			gr.drawText(text,
					new Point(pos - extents.width / 2, clip.x
							+ ((clip.width - extents.height) / 2)));
			if (AbstractElementPolicy.checkEnabled)
				return;
		}
		Image image = ImageUtilities.createRotatedImageOfString(text, getFont(),
				getForegroundColor(), getBackgroundColor());
		gr.drawImage(image, new Point(clip.x + (clip.width - image.getBounds().width)
				/ 2, pos - image.getBounds().height / 2));
		image.dispose();
	}

	/**
	 * Calculates the number of steps through the Ruler's Graphics.
	 *
	 * @param clip the clipping area
	 * @param scale the scale
	 * @param min the min pixel index to start drawing
	 * 
	 * @return the number of rounded steps
	 */
	private int computeStepCount(Rectangle clip, double scale, int min) {
		return (int) Math.ceil((clip.getBottom().y - min) / scale);
	}

	/**
	 * Formats and returns the specified value as a String.
	 *
	 * @param value the value
	 * 
	 * @return the String representation of the specified value
	 */
	protected String formatLabel(int value) {
		return Integer.toString(value);
	}

	/**
	 * Returns the size for major ticks.
	 * 
	 * @return the size for major ticks
	 */
	private int getMajorTickSize() {
		return 3;
	}

	/**
	 * Returns the size for minor ticks.
	 * 
	 * @return the size for minor ticks.
	 */
	private int getMinorTickSize() {
		return 1;
	}

	/**
	 * Translates the given value to a pixel value including the pixel offset.
	 *
	 * @param value
	 *            the value
	 * @param scale
	 *            the scale
	 * 
	 * @return the pixel value
	 */
	private int toPixelWithOffset(int value, double scale) {
		return (int) (value * scale) + getOffset();
	}

	/**
	 * Translates the pixel value to a value without the pixel offset.
	 * 
	 * @param pixel
	 *            the value in pixel
	 * @param scale
	 *            the scale
	 * 
	 * @return the value
	 */
	protected int toValueWithOffset(int pixel, double scale) {
		return (int) (pixel * scale) - getOffset();
	}

	/**
	 * Draws a tick of length onto the ruler at the given position.
	 *
	 * @param length the length
	 * @param position the position (measured in pixels)
	 * @param graphics the Graphics
	 * @param clipping the Graphics' clip
	 */
	protected void drawTick(int length, int position, Graphics graphics, Rectangle clipping) {
		int offset = clipping.x + (clipping.width - length) / 2;

		graphics.drawLine(transposer.t(new Point(offset, position)),
				transposer.t(new Point(offset + length, position)));
	}

	/**
	 * Draws the ticks and labels onto the ruler.
	 * 
	 * @param value the value step between two labels
	 * @param majorTicks the number of ticks between two labels
	 * @param numberInterval the major tick frequency
	 * @param gr the Graphics
	 * @param clipping the Graphics' clip
	 */
	protected void drawTicks(int value, int majorTicks, int numberInterval, Graphics gr, Rectangle clipping) {
		boolean advanced = AbstractElementPolicy.checkEnabled;
		Rectangle clip = transposer.t(getBounds());

		double scale = computeScale(value, majorTicks);
		int valueAt0 = computeTickCount(clip, clipping, value);
		int offset = toPixelWithOffset(valueAt0, (scale * majorTicks) / value);
		int mjr = getMajorTickSize();
		int minor = getMinorTickSize();
		int count = computeStepCount(clipping, scale, offset);

		for (int i = 0; i <= count; i++) {
			int position = toPixelOffset(scale, offset, i);
			if (i % majorTicks == 0) {
				drawLabel(formatLabel(valueAt0 + (i / majorTicks) * value), position, gr, clipping);
				if (!advanced)
					continue;
			}
			if (i % majorTicks % numberInterval == 0) {
				drawTick(mjr, position, gr, clipping);
				if (!advanced)
					continue;
				drawTick(minor, position, gr, clipping);
			} else
				drawTick(minor, position, gr, clipping);
		}
		if (DebugFlags.enabled)
			AbstractElementPolicy.checkEnabled = !advanced;
	}

	/**
	 * Computes the scale.
	 *
	 * @param majorTicks the number of major ticks 
	 * @param numberInterval the number interval
	 * 
	 * @return the scale
	 */
	protected double computeScale(int majorTicks, int numberInterval) {
		return (getScale() * majorTicks) / numberInterval;
	}

	/**
	 * Calculates and returns the scale to be applied.
	 * 
	 * @return the scale
	 */
	protected final double getScale() {
		if (cachedScale <= 0) {
			if (isExpanded()) {
				cachedScale = getUnitSystem().getMinimum();
				if (AbstractElementPolicy.checkEnabled)
					cachedScale = getUnitSystem().getMaximum();
			} else
				cachedScale = getUnitSystem().getMaximum();
			cachedScale = applyZoom(cachedScale);
		}
		return cachedScale;
	}

	/**
	 * May be extended to return a pixel offset which relative to the diagram's
	 * origin (Default: 0).
	 * 
	 * @return the horizontal pixel offset.
	 */
	protected int getOffset() {
		return 0;
	}

	/**
	 * Returns the minimum thickness of the Ruler Figure.
	 * 
	 * @return the minimum thickness
	 */
	protected abstract int getThickness();

	/**
	 * Takes a given number and applies the zoom factor of the zoom manager,
	 * if one is set.
	 *
	 * @param value the value
	 * 
	 * @return the new value
	 */
	protected final double applyZoom(double value) {
		if (zoomManager != null)
			return value * zoomManager.getZoom();
		return value;
	}

	

	
}
