/*
 * Static entry points that turn one chart into a (value, style) pair for a single property. Each
 * create method wraps the chart in its own accessor and lets DebugFlags.resolveAccessor produce
 * the pair, while the get methods forward to ChartTitleFontPropertyFactory.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.impl.Style;
import com.syvovik.model.util.Pair;

public class ChartPropertyFactory {
    /**
     * A new accessor is built on every call and the class has no fields, so calls share no state.
     * The pair's value type (String, Integer or Boolean) follows the accessor chosen.
     */
    public static Pair<String, Style> createTitleProperty(IChart chart) {
        return DebugFlags.resolveAccessor(new ChartFontSource(chart));
    }

    public static Pair<String, Style> createSubtitleProperty(IChart chart) {
        return DebugFlags.resolveAccessor(new ChartLegendPdfFontNameAccessor(chart));
    }

    public static Pair<Integer, Style> createNumberProperty(IChart chart) {
        return DebugFlags.resolveAccessor(new ChartFontSizeAccessor(chart));
    }

    public static Pair<Boolean, Style> createFlagProperty(IChart chart) {
        return DebugFlags.resolveAccessor(new ChartTitlePdfEmbeddedAccessor(chart));
    }

    public static Pair<String, Style> createLabelProperty(IChart chart) {
        return DebugFlags.resolveAccessor(new ChartDataFontAccessor(chart));
    }

    public static Pair<Boolean, Style> createVisibilityProperty(IChart chart) {
        return DebugFlags.resolveAccessor(new ChartDefaultFontBoldAccessor(chart));
    }

    public static Pair<Boolean, Style> createEnabledProperty(IChart chart) {
        return DebugFlags.resolveAccessor(new ChartFontProperty(chart));
    }

    public static Pair<Boolean, Style> createBorderProperty(IChart chart) {
        return DebugFlags.resolveAccessor(new ChartAxisFontResolver(chart));
    }

    public static Pair<Boolean, Style> createLegendProperty(IChart chart) {
        return DebugFlags.resolveAccessor(new ChartFont(chart));
    }

    /**
     * These four delegate unchanged, so which accessor backs them is decided in
     * ChartTitleFontPropertyFactory rather than here.
     */
    public static Pair<Boolean, Style> getAxisProperty(IChart chart) {
        return ChartTitleFontPropertyFactory.getAxisProperty(chart);
    }

    public static Pair<String, Style> getCaptionProperty(IChart chart) {
        return ChartTitleFontPropertyFactory.getCaptionProperty(chart);
    }

    public static Pair<String, Style> getFormatProperty(IChart chart) {
        return ChartTitleFontPropertyFactory.getFormatProperty(chart);
    }

    public static Pair<Boolean, Style> getVisibleProperty(IChart chart) {
        return ChartTitleFontPropertyFactory.getVisibleProperty(chart);
    }
}
