package com.syvovik.core.gui;

import com.syvovik.model.structure.ChildReportElement;
import com.syvovik.model.structure.impl.Style;
import com.syvovik.model.util.Pair;

/**
 * Resolves the font properties the chart property factories show (see {@link CommonStyles}).
 */
public final class FontPropertyResolver {

	public static boolean alternateFlow;

	private FontPropertyResolver() {
	}

	public static <T, RE extends ChildReportElement> Pair<T, Style> resolve(
			final ValueAccessor<T, RE> accessor) {
		return CommonStyles.resolve(accessor);
	}
}
