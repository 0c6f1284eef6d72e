package com.syvovik.core.gui;

import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.impl.Style;
import com.syvovik.model.util.Pair;

public class StylePairFactory {

	public static Pair<String, Style> chartTitleStyle(IChart chart) {
		return DebugFlags.resolveAccessor(new ChartLabelFontAccessor2(chart));
	}

	public static Pair<String, Style> chartTitleText(IChart chart) {
		return DebugFlags.resolveAccessor(new ChartSubtitleFont(chart));
	}

	public static Pair<Integer, Style> chartCount(IChart chart) {
		return DebugFlags.resolveAccessor(new ChartFontAdapter3(chart));
	}

	public static Pair<Boolean, Style> chartVisible(IChart chart) {
		return DebugFlags.resolveAccessor(new ChartLabelFontAccessor(chart));
	}

	public static Pair<String, Style> chartSubtitle(IChart chart) {
		return DebugFlags.resolveAccessor(new ChartLegendFont(chart));
	}

	public static Pair<Boolean, Style> chartLegendVisible(IChart chart) {
		return DebugFlags.resolveAccessor(new ChartFontResolver(chart));
	}

	public static Pair<Boolean, Style> chartBorderVisible(IChart chart) {
		return DebugFlags.resolveAccessor(new ChartTitleFontAccessor2(chart));
	}

	public static Pair<Boolean, Style> chartGridVisible(IChart chart) {
		return DebugFlags.resolveAccessor(new ChartLabelFontAdapter2(chart));
	}

	public static Pair<Boolean, Style> chartLabelVisible(IChart chart) {
		return DebugFlags.resolveAccessor(new ChartItemLabelFontAccessor(chart));
	}

}
