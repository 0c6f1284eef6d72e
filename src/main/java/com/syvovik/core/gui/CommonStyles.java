package com.syvovik.core.gui;

import com.syvovik.model.structure.ChildReportElement;
import com.syvovik.model.structure.IReportElementContainer;
import com.syvovik.model.structure.ReportDocument;
import com.syvovik.model.structure.impl.Style;
import com.syvovik.model.util.Pair;

/**
 * Resolves the value an accessor shows: the element's own value unless it is taken from a
 * style; then the first value set along the element's style chain, or else along the
 * document's default style chain; else the accessor's default style value. The style of the
 * pair is the style the value came from (null for the element's own or the default value).
 */
public final class CommonStyles {

	private CommonStyles() {
	}

	public static <T, RE extends ChildReportElement> Pair<T, Style> resolve(
			final ValueAccessor<T, RE> accessor) {
		if (!accessor.getStyleSetValue()) {
			return new Pair<T, Style>(accessor.getDefaultValue(), null);
		}
		final RE element = accessor.getElement();
		Style style = element.getStyle();
		if (style == null) {
			style = documentStyle(element);
		}
		if (style != null) {
			final T value = inheritedValue(accessor, style);
			if (value != null) {
				return new Pair<T, Style>(value, style);
			}
		}
		return new Pair<T, Style>(accessor.getDefaultStyleValue(), null);
	}

	private static <T, RE extends ChildReportElement> T inheritedValue(
			final ValueAccessor<T, RE> accessor, final Style style) {
		for (Style current = style; current != null; current = current.getParent()) {
			final T value = accessor.getStyleValue(current);
			if (value != null) {
				return value;
			}
		}
		return null;
	}

	private static Style documentStyle(final ChildReportElement element) {
		final IReportElementContainer container = element.getContainer();
		if (container == null) {
			return null;
		}
		final ReportDocument document = container.getReport();
		return document == null ? null : document.getDefaultStyle();
	}
}
