package com.syvovik.core.gui;

import com.syvovik.model.structure.ChildReportElement;
import com.syvovik.model.structure.impl.Style;
import com.syvovik.model.util.Pair;

/**
 * Shared switches the canvas and panels consult (off in normal operation), and the style
 * look-ups of the chart and element accessors.
 */
public final class Flags {

	public static boolean active;
	public static boolean enabled;
	public static boolean state;
	public static boolean toggled;

	private Flags() {
	}

	/**
	 * The value the accessor shows and the style it comes from (see {@link CommonStyles}).
	 */
	public static <T, RE extends ChildReportElement> Pair<T, Style> pairOf(
			final ValueAccessor<T, RE> accessor) {
		return CommonStyles.resolve(accessor);
	}

	/**
	 * The first value the accessor finds along the style chain that starts at the given style,
	 * or null where no style of the chain sets it.
	 */
	public static <T> T getStyleValue(final StyleAccessor<T, ?> accessor, final Style style) {
		for (Style current = style; current != null; current = current.getParent()) {
			final T value = accessor.getStyleValue(current);
			if (value != null) {
				return value;
			}
		}
		return null;
	}
}
