/*
 * Gives each font setting of a chart's value display paired with the style that supplies it. Every
 * method builds an accessor object over the chart and display and passes it to
 * DebugFlags.resolveAccessor, which does the resolving and builds the pair. The methods share no
 * state and can be called in any order.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.chart.IValueDisplay;
import com.syvovik.model.structure.impl.Style;
import com.syvovik.model.util.Pair;

/**
 * The values of the value display font of a chart, each with the style that gives it (null when the font sets it
 * itself or the default applies).
 */
public final class FontStyleAccessor {

	/**
	 * The class only holds static methods, so it is never instantiated.
	 */
	private FontStyleAccessor() {
	}

	public static Pair<String, Style> resolveFontName(final IChart chart, final IValueDisplay display) {
		return DebugFlags.resolveAccessor(new ChartValueFontResolver(chart, display));
	}

	@SuppressWarnings("unchecked")
	public static Pair<Integer, Style> resolveFontSize(final IChart chart, final IValueDisplay display) {
		// The cast through the wildcard pair lets the compiler accept the result as an Integer
		// pair. Nothing checks the first value at runtime, so a non-Integer there would throw a
		// ClassCastException only where a caller reads it as an Integer.
		return (Pair<Integer, Style>) (Pair<?, Style>) DebugFlags
				.resolveAccessor(new ChartValueDisplayFontAccessor(chart, display));
	}

	public static Pair<Boolean, Style> getBold(final IChart chart, final IValueDisplay display) {
		return DebugFlags.resolveAccessor(new ValueDisplayBoldAccessor(chart, display));
	}

	public static Pair<Boolean, Style> getItalic(final IChart chart, final IValueDisplay display) {
		return DebugFlags.resolveAccessor(new ChartValueFont(chart, display));
	}

	public static Pair<Boolean, Style> getUnderline(final IChart chart, final IValueDisplay display) {
		return DebugFlags.resolveAccessor(new ChartValueDisplayUnderlineAccessor(chart, display));
	}

	public static Pair<Boolean, Style> getStrikethrough(final IChart chart, final IValueDisplay display) {
		return DebugFlags.resolveAccessor(new ValueDisplayStrikethroughAccessor(chart, display));
	}

	public static Pair<String, Style> getPdfFontName(final IChart chart, final IValueDisplay display) {
		return DebugFlags.resolveAccessor(new ValueDisplayFontAccessor(chart, display));
	}

	public static Pair<String, Style> getPdfEncoding(final IChart chart, final IValueDisplay display) {
		return DebugFlags.resolveAccessor(new ChartDisplayFontAdapter(chart, display));
	}

	public static Pair<Boolean, Style> getPdfEmbedded(final IChart chart, final IValueDisplay display) {
		return DebugFlags.resolveAccessor(new ChartValueFontAccessor(chart, display));
	}
}
