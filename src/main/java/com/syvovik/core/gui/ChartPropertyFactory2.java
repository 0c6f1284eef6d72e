package com.syvovik.core.gui;

import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.impl.Style;
import com.syvovik.model.util.Pair;

public class ChartPropertyFactory2 {
	public static Pair<String, Style> getTitleProperty(IChart chart) {
		return DebugFlags.resolveStyleValue(new ChartLabelFontProvider(chart));
	}

	public static Pair<String, Style> getCaptionProperty(IChart chart) {
		return DebugFlags.resolveStyleValue(new ChartTextFontProvider(chart));
	}

	public static Pair<Integer, Style> getCountProperty(IChart chart) {
		return DebugFlags.resolveStyleValue(new ChartBaseFontSource(
				chart));
	}

	public static Pair<Boolean, Style> getVisibleProperty(IChart chart) {
		return DebugFlags.resolveStyleValue(new ChartLegendFontAccessor4(
				chart));
	}

	public static Pair<String, Style> getFormatProperty(IChart chart) {
		return DebugFlags.resolveStyleValue(new ChartHeaderFontAdapter(chart));
	}

	public static Pair<Boolean, Style> getEnabledProperty(IChart chart) {
		return DebugFlags.resolveStyleValue(new ChartTextFontAccessor(chart));
	}

	public static Pair<Boolean, Style> getLegendProperty(IChart chart) {
		return DebugFlags.resolveStyleValue(new ChartSubtitleFontAccessor(
				chart));
	}

	public static Pair<Boolean, Style> getAxisProperty(IChart chart) {
		return DebugFlags.resolveStyleValue(new ChartSecondaryFontAccessor(
				chart));
	}

	public static Pair<Boolean, Style> getStackedProperty(IChart chart) {
		return DebugFlags.resolveStyleValue(new ChartTitleFontAccessor(
				chart));
	}
}
