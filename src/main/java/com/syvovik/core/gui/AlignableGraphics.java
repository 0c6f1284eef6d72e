package com.syvovik.core.gui;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.ScaledGraphics;

/**
 * Graphics that paints the scaled content of a zoomed pane.
 */
class AlignableGraphics extends ScaledGraphics {

	AlignableGraphics(final Graphics graphics) {
		super(graphics);
	}
}
