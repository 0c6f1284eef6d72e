/*
 * Ruler figure whose span covers a fixed number of units, totalUnits. On each paint it works out
 * how many units fit at the current scale, picks a label step (the maximum step if labels stay far
 * enough apart, otherwise the unit system's step halved until they are), maps that step to a
 * major-tick subdivision, hands all three to drawTicks, and draws a dark edge line. setStepLimits
 * sets the fixed and maximum steps and repaints.
 */
package com.syvovik.core.gui;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.FigureUtilities;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.FontMetrics;

public class StepLimitedRulerFigure extends AbstractRulerFigure implements CollapsibleFigure {
	/**
	 * Used for the thickness, for the paint width, and to place the edge line.
	 */
	private final int												margin						= 3;
	
	private int														maxStep;
	
	/**
	 * Value to fix steps to a certain size
	 */
	private int														fixedStep;
	public int																				baseTick = 1;
		
	public int																				majorTick = 3;
	public int																			minTickSpacing = 7;
	public int																		totalUnits = 47;
	
	protected boolean canShowTicks() {
		return true;
	}
	
	@Override
	protected int computeTickCount(Rectangle bounds, Rectangle clientArea, int spacing) {		
		// Rounds down to a multiple of spacing: y 100, offset 10, scale 2, spacing 5 gives
		// floor(90 / 10) * 5 = 45.
		return (int) Math.floor((float) (clientArea.y - getOffset()) / (float) (getScale() * spacing))
				* spacing;
	}	
	
	@Override
	protected int getThickness() {
		FontMetrics fm = FigureUtilities.getFontMetrics(getFont());
		// Three margins plus the font ascent: ascent 12 gives 9 + 12 = 21.
		return 3 * margin + fm.getAscent();
	}
	
	public StepLimitedRulerFigure(boolean horizontal, NumericRange unitSystem) {
		super(horizontal);
		setUnitSystem(unitSystem);
		setLayoutManager(new CenteredLayout());
	}
	
	private int computeLabelStep(double scale, int count) {
		// Example: scale 2, count 48, maxStep 10 gives 96 / 10 = 9.6, at least 7, so 10 is used.
		if (maxStep > 0 && scale * count / maxStep >= minTickSpacing)
			return maxStep;
		int divisor = getUnitSystem().getStep();
		int remaining = divisor;
		// halve the step until the labels are far enough apart
		while (scale * count / remaining < minTickSpacing) {
			remaining /= 2;
			if (remaining == 0)
				break;
		}
		// If halving reaches 0, the step falls back to 1.
		if (remaining == 0)
			remaining = 1;
		return remaining;
	}
	
	private int computeUnitCount(double scale) {
		// Rounds totalUnits / scale up: scale 2 gives 23, remainder 1, so 24. With no fixed step
		// an odd count other than 1 grows to even (scale 1: 47 becomes 48); fixed step 10 turns 47
		// into 50.
		int i = (int) (totalUnits / scale);
		if (totalUnits % scale != 0)
			i++;
		if (fixedStep > 0) {
			// round up to the next multiple of the fixed step
			int log = fixedStep;
			while (log < i)
				log += fixedStep;
			i = log;
		} else if (i != 1 && i % 2 != 0)
			i++;
		return i;
	}
	
	@Override
	protected void paintFigure(Graphics graphics) {
		double scale = getScale();
		
		Rectangle r = getPaintBounds(graphics);
		if (isOpaque())
			graphics.fillRectangle(transposer.t(r));		
		int i = computeUnitCount(scale);
		int labelStep = computeLabelStep(scale, i);
		// Label steps 20, 10 and 5 map to 5; 16 and 8 to 4; 4 to 2; any other step to 1.
		int majorTickStep = getSubdivision(labelStep);
		
		drawTicks(i, labelStep, majorTickStep, graphics, r);
		
		// Widening by margin on both sides brings the right edge back to the client area's edge,
		// so the line sits on its last pixel column.
		r.expand(margin, 0);
		graphics.setForegroundColor(ColorConstants.buttonDarker);
		graphics.drawLine(transposer.t(r.getTopRight().translate(-1, -1)),
				transposer.t(r.getBottomRight().translate(-1, -1)));
	}
	
	private Rectangle getPaintBounds(Graphics g) {
		Rectangle r = transposer.t(g.getClip(Rectangle.SINGLETON));
		Rectangle clientArea = transposer.t(getClientArea());
		r.x = clientArea.x;
		// Painting stops one margin short of the client area's right edge.
		r.width = clientArea.width - margin;
		return r;
	}
	
	private int getSubdivision(int labelStep) {
		int majorTickStep;
		switch (labelStep) {
			case 20:
			case 10:
			case 5:
				majorTickStep = 5;
				break;
			case 16:
			case 8:
				majorTickStep = 4;
				break;
			case 4:
				majorTickStep = 2;
				break;
			case 2:
				majorTickStep = 1;
				break;
			default:
				majorTickStep = 1;
		}
		return majorTickStep;
	}
	
	/**
	 * Sets the maximum step. If passed 0, the maximum step is not used.
	 * 
	 * @param fixed
	 *          the fixed step
	 * @param max
	 *          the maximum step
	 */
	public void setStepLimits(int fixed, int max) {
		fixedStep = fixed;
		maxStep = max;
		// A positive fixed step rounds the unit count up to its multiples; a positive maximum is
		// used as the label step when labels stay spaced enough.
		repaint();
	}

}
