package com.syvovik.model.structure.basic;

/** The direction of a line drawn in its bounds: from the top-left corner down, or from the bottom-left corner up. */
public enum LineDirection {
	TOP_DOWN, BOTTOM_UP;

	public static LineDirection getDefaultValue() {
		return TOP_DOWN;
	}
}
