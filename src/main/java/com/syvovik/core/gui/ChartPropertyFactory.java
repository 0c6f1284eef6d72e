package com.syvovik.core.gui;

import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.impl.Style;
import com.syvovik.model.util.Pair;

public class ChartPropertyFactory {
    public static Pair<String, Style> createTitleProperty(IChart chart) {
        return FontPropertyResolver.resolve(new ChartFontSource(chart));
    }

    public static Pair<String, Style> createSubtitleProperty(IChart chart) {
        return FontPropertyResolver.resolve(new ChartPlotFontAdapter2(chart));
    }

    public static Pair<Integer, Style> createNumberProperty(IChart chart) {
        return FontPropertyResolver.resolve(new ChartFontAccessor4(chart));
    }

    public static Pair<Boolean, Style> createFlagProperty(IChart chart) {
        return FontPropertyResolver.resolve(new ChartAxisFontAccessor3(chart));
    }

    public static Pair<String, Style> createLabelProperty(IChart chart) {
        return FontPropertyResolver.resolve(new ChartDataFontAccessor(chart));
    }

    public static Pair<Boolean, Style> createVisibilityProperty(IChart chart) {
        return FontPropertyResolver.resolve(new ChartDefaultFont2(chart));
    }

    public static Pair<Boolean, Style> createEnabledProperty(IChart chart) {
        return FontPropertyResolver.resolve(new ChartFontProperty(chart));
    }

    public static Pair<Boolean, Style> createBorderProperty(IChart chart) {
        return FontPropertyResolver.resolve(new ChartAxisFontResolver(chart));
    }

    public static Pair<Boolean, Style> createLegendProperty(IChart chart) {
        return FontPropertyResolver.resolve(new ChartFont(chart));
    }
}
