/*
 * Static entry points that each wrap a chart in a new accessor object and pass it to
 * DebugFlags.resolveAccessor, returning the resolved value paired with a Style. The value type is
 * String, Integer or Boolean, fixed by the method's declared pair type. Every getter passes the
 * same chart as both constructor arguments, and no state is kept, so each call builds a fresh
 * accessor. requireMeterPlot gives package classes the chart's plot already cast to IMeterPlot.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.chart.plot.IMeterPlot;
import com.syvovik.model.structure.impl.Style;
import com.syvovik.model.util.Pair;

@SuppressWarnings("javadoc")
public class ChartPropertyPairs {
    public static Pair<String, Style> getTitlePair(IChart chart) {
        return DebugFlags.resolveAccessor(new ChartTextFontFromChart(chart, chart));
    }

    public static Pair<String, Style> getTickLabelPdfFontName(IChart chart) {
        return DebugFlags.resolveAccessor(new ChartSecondaryFontSource(chart, chart));
    }

    /**
     * The only getter here whose pair carries an Integer value.
     */
    public static Pair<Integer, Style> getCountPair(IChart chart) {
        return DebugFlags.resolveAccessor(new ChartTitleFontAdapter(chart, chart));
    }

    public static Pair<Boolean, Style> getTickLabelPdfEmbedded(IChart chart) {
        return DebugFlags.resolveAccessor(new ChartBaseFontProvider(chart, chart));
    }

    public static Pair<String, Style> getTickLabelPdfEncoding(IChart chart) {
        return DebugFlags.resolveAccessor(new ChartOwnerFontProvider(chart, chart));
    }

    public static Pair<Boolean, Style> getEnabledPair(IChart chart) {
        return DebugFlags.resolveAccessor(new MeterTickLabelBoldAccessor(chart, chart));
    }

    public static Pair<Boolean, Style> getShownPair(IChart chart) {
        return DebugFlags.resolveAccessor(new ChartOtherFontProperty(chart, chart));
    }

    public static Pair<Boolean, Style> getTickLabelUnderline(IChart chart) {
        return DebugFlags.resolveAccessor(new ChartSubtitleTextFontAccessor(chart, chart));
    }

    public static Pair<Boolean, Style> getTickLabelStrikethrough(IChart chart) {
        return DebugFlags.resolveAccessor(new ChartGridProperty(chart, chart));
    }

    /**
     * The cast throws ClassCastException when the chart's plot is not an IMeterPlot; a null plot
     * passes through as null.
     */
    private static IMeterPlot getMeterPlot(IChart chart) {
        return (IMeterPlot)chart.getPlot();
    }

    /**
     * Package-level access to the meter plot of a chart.
     * @exclude
     */
    static IMeterPlot requireMeterPlot(IChart chart) {
        // Package-level wrapper so other classes in this package share the same cast.
        return getMeterPlot(chart);
    }
}
