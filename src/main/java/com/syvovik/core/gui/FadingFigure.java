package com.syvovik.core.gui;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.Graphics;
import org.eclipse.swt.widgets.Display;

/**
 * A figure that fades in: each tick raises its opacity one step of six until it is fully shown.
 */
class FadingFigure extends Figure {

	private static final int STEPS = 6;

	private static final int TICK_MILLIS = 40;

	int alpha;

	@Override
	public void paint(final Graphics graphics) {
		graphics.pushState();
		graphics.setAlpha(255 * Math.min(alpha, STEPS) / STEPS);
		super.paint(graphics);
		graphics.popState();
		if (alpha < STEPS && Display.getCurrent() != null) {
			Display.getCurrent().timerExec(TICK_MILLIS, new RepaintTicker(this));
		}
	}
}
