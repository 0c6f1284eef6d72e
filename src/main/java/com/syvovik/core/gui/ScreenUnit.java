/*
 * Numeric range whose minimum and maximum are the current display's horizontal and vertical DPI
 * divided by a unit scale, with a fixed step; the two shared instances use scales 1.0 and 2.54.
 */
package com.syvovik.core.gui;

import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Display;

public class ScreenUnit extends NumericRange {

	private static final long serialVersionUID = -8438195858890583974L;

	public static final NumericRange PIXELS = new ScreenUnit(1.0, 8);

	/**
	 * With scale 2.54, a 96 DPI display gives a minimum of 96 / 2.54, about 37.8.
	 */
	public static final NumericRange CENTIMETERS = new ScreenUnit(2.54, 10);

	private final double unitScale;

	private final int digits;

	protected ScreenUnit(double doub, int i) {
		unitScale = doub;
		digits = i;
	}

	@Override
	public double getMinimum() {
		return getDpi().x / unitScale;
	}

	private Point getDpi() {
		// Display.getCurrent is null off the UI thread, so the minimum and maximum must be read on
		// a UI thread.
		return Display.getCurrent().getDPI();
	}

	@Override
	public double getMaximum() {
		return getDpi().y / unitScale;
	}

	@Override
	public int getStep() {
		// Returns the second constructor argument: 8 for PIXELS and 10 for CENTIMETERS.
		return digits;
	}

}
