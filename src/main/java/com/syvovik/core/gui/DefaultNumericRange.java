package com.syvovik.core.gui;

/**
 * The unit system of a ruler that has none of its own: screen pixels (one pixel per unit both
 * ways), labelled in steps of a hundred.
 */
class DefaultNumericRange extends NumericRange {

	private static final long serialVersionUID = 1L;

	@Override
	public double getMinimum() {
		return 1.0;
	}

	@Override
	public double getMaximum() {
		return 1.0;
	}

	@Override
	public int getStep() {
		return 100;
	}
}
