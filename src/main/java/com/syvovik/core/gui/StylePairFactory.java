/*
 * Static factory methods that each wrap a chart in one accessor and pass it to
 * DebugFlags.resolveAccessor, returning a pair of a value and a Style.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.impl.Style;
import com.syvovik.model.util.Pair;

public class StylePairFactory {

	/**
	 * What each method returns depends only on the accessor it builds; for example,
	 * chartBorderVisible uses ChartFontItalicAccessor and getPdfEmbedded uses
	 * ChartLabelFontAccessor.
	 */
	public static Pair<String, Style> chartTitleStyle(IChart chart) {
		return DebugFlags.resolveAccessor(new ChartTitleFontNameAccessor(chart));
	}

	public static Pair<String, Style> getPdfFontName(IChart chart) {
		return DebugFlags.resolveAccessor(new ChartSubtitleFont(chart));
	}

	/**
	 * The Integer in the pair comes from ChartSubtitleFontSizeAccessor.
	 */
	public static Pair<Integer, Style> chartCount(IChart chart) {
		return DebugFlags.resolveAccessor(new ChartSubtitleFontSizeAccessor(chart));
	}

	public static Pair<Boolean, Style> getPdfEmbedded(IChart chart) {
		return DebugFlags.resolveAccessor(new ChartLabelFontAccessor(chart));
	}

	public static Pair<String, Style> getPdfEncoding(IChart chart) {
		return DebugFlags.resolveAccessor(new ChartLegendFont(chart));
	}

	public static Pair<Boolean, Style> chartLegendVisible(IChart chart) {
		// Uses ChartFontResolver for the Boolean value.
		return DebugFlags.resolveAccessor(new ChartFontResolver(chart));
	}

	public static Pair<Boolean, Style> chartBorderVisible(IChart chart) {
		return DebugFlags.resolveAccessor(new ChartFontItalicAccessor(chart));
	}

	public static Pair<Boolean, Style> getUnderline(IChart chart) {
		return DebugFlags.resolveAccessor(new ChartFontUnderlineAccessor(chart));
	}

	public static Pair<Boolean, Style> chartLabelVisible(IChart chart) {
		// Anonymous strikethrough accessor whose font is the chart's subtitle font, read through
		// getElement.
		return DebugFlags.resolveAccessor(new AbstractStrikethroughAccessor<IChart>(chart) {
			@Override
			public ITextFont getFont() {
				return getElement().getSubtitleFont();
			}
		});
	}

}
