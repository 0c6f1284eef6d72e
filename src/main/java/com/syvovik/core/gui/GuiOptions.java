package com.syvovik.core.gui;

/**
 * Shared line-resize option: when set, a resize moves both end points.
 */
public final class GuiOptions {

	public static boolean resizeBothEnds;

	private GuiOptions() {
	}
}
