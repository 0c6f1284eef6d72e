package com.syvovik.core.gui.eclipse.editor;

import org.eclipse.swt.graphics.RGB;

/**
 * Colours of the source page.
 */
public final class ColorConstants {

	/** Text between delimiters. */
	public static final RGB TEXT = new RGB(0, 0, 128);

	private ColorConstants() {
	}
}
