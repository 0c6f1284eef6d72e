/*
 * Caches one SWT colour per RGB value so repeated lookups share an object, and disposes them all
 * together.
 */
package com.syvovik.core.gui.eclipse.editor;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;

/**
 * The colours of the source page, one per RGB value, disposed together.
 */
public class ColorManager {

	private final Map<RGB, Color> colors = new HashMap<RGB, Color>();

	public Color getColor(final RGB rgb) {
		Color color = colors.get(rgb);
		if (color == null) {
			color = new Color(Display.getCurrent(), rgb);
			colors.put(rgb, color);
		}
		return color;
	}

	public void dispose() {
		for (final Color color : colors.values()) {
			color.dispose();
		}
		// Clearing lets a later getColor allocate fresh colours instead of returning disposed
		// ones.
		colors.clear();
	}
}
