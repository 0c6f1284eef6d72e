/*
 * Builds chart property values by wrapping the chart in one specific accessor and passing it to
 * DebugFlags.resolveAccessor. The result pairs a typed value with a Style. The pairing of each
 * method with its accessor is fixed here and does not follow the method names, e.g.
 * getStackedProperty resolves through ChartTitleFontAccessor.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.impl.Style;
import com.syvovik.model.util.Pair;

public class ChartTitleFontPropertyFactory {
	public static Pair<String, Style> getTitleProperty(IChart chart) {
		return DebugFlags.resolveAccessor(new ChartLabelFontProvider(chart));
	}

	public static Pair<String, Style> getCaptionProperty(IChart chart) {
		return DebugFlags.resolveAccessor(new ChartTextFontProvider(chart));
	}

	/**
	 * The only Integer-valued property, and it is resolved through ChartBaseFontSource.
	 */
	public static Pair<Integer, Style> getCountProperty(IChart chart) {
		return DebugFlags.resolveAccessor(new ChartBaseFontSource(
				chart));
	}

	public static Pair<Boolean, Style> getVisibleProperty(IChart chart) {
		return DebugFlags.resolveAccessor(new ChartLegendPdfEmbeddedAccessor(
				chart));
	}

	public static Pair<String, Style> getFormatProperty(IChart chart) {
		return DebugFlags.resolveAccessor(new ChartHeaderFontAdapter(chart));
	}

	public static Pair<Boolean, Style> getEnabledProperty(IChart chart) {
		return DebugFlags.resolveAccessor(new ChartTextFontAccessor(chart));
	}

	public static Pair<Boolean, Style> getLegendProperty(IChart chart) {
		return DebugFlags.resolveAccessor(new ChartSubtitleFontAccessor(
				chart));
	}

	public static Pair<Boolean, Style> getAxisProperty(IChart chart) {
		return DebugFlags.resolveAccessor(new ChartSecondaryFontAccessor(
				chart));
	}

	/**
	 * Same pattern as the other Boolean properties; only the accessor class differs.
	 */
	public static Pair<Boolean, Style> getStackedProperty(IChart chart) {
		return DebugFlags.resolveAccessor(new ChartTitleFontAccessor(
				chart));
	}
}
