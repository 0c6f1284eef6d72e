package com.syvovik.core.gui;

import org.eclipse.draw2d.FigureUtilities;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * A horizontal or vertical ruler.
 */
public class RulerFigure extends AbstractRulerFigure {

	/** Debug counter of the ruler container layout. */
	public static int toggleFlag;
	private int offset = 0;

	/**
	 * Creates a horizontal or vertical ruler.
	 *
	 * @param vertical true to create a vertical ruler, false to create a
	 *                 horizontal one
	 */
	public RulerFigure(boolean vertical) {
		super(vertical);
	}

	@Override
	protected void paintFigure(final Graphics graphics) {

		Rectangle rangeClip = transposer.t(getBounds());

		if (isOpaque()) {
			graphics.fillRectangle(transposer.t(rangeClip));
		}

		// the (theoretical) number of ticks displayed as long tick line
		int ticks = majorTickCount();
		// the unit step per major tick ("unit span")
		int step = computeStep(ticks, ticks * getUnitSystem().getStep());
		// the distance between minor ticks
		int tickDistance = (ticks == 1) ? getUnitSystem().getStep() / 2 : step / ticks;
		drawTicks(ticks, step, tickDistance, graphics, rangeClip);
	}

	/**
	 * Compute the step for the unit span, regarding the scale of the ruler and the
	 * <i>desired</i> number of major ticks.
	 *
	 * @param ticks the desired number of major ticks, and the count of minor ticks
	 *              minus 1
	 * @param span  the initial (default) value for the unit span; will be halved
	 *              until the desired number of ticks fit in
	 * @return the new unit span
	 */
	private int computeStep(int ticks, int span) {
		assert span > 0;
		if (ticks * getScale() / span < 7.0) {
			return computeStep(ticks, span / 2);
		} else if (ticks > 1) {
			if (span % ticks == 0) {
				return span; // ok
			} else {
				if (span < ticks) {
					return 1;
				}
				return span - span % ticks; // round to a multiple
			}
		} else {
			return span;
		}
	}

	private int majorTickCount() {
		return (int) Math.ceil(47 / getScale());
	}

	@Override
	public int getOffset() {
		return offset + transposer.t(getBounds()).y;
	}

	public void setOffset(int offset) {
		this.offset = offset;
		getUpdateManager().addDirtyRegion(this, getBounds());
	}

	@Override
	protected int getThickness() {
		assert getFont() != null;
		return FigureUtilities.getFontMetrics(getFont()).getHeight() + 2; // in pixels
	}

	protected boolean isLabelVisible() {
		return true;
	}

	@Override
	protected String formatLabel(int value) {
		return Integer.toString(Math.abs(value));
	}

	@Override
	protected double computeScale(int mindist, int major) {
		return Math.round(super.computeScale(mindist, major)); // round to a whole number
	}

	@Override
	protected int computeTickCount(Rectangle bounds, Rectangle range, int step) {
		int first = (int) Math.floor((range.y - getOffset() - bounds.y) / getScale());
		int remainder = first % step;
		if (remainder == 0) {
			return first;
		}
		// unaligned values move back past the previous multiple of step
		return first - step - remainder;
	}

	@Override
	protected boolean useLocalCoordinates() {
		return true; // simple math with offset only
	}
}
