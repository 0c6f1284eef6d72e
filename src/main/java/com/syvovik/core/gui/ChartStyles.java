/*
 * Static entry points that each read one chart text-style value. Each method builds a specific
 * accessor with the same chart passed twice and hands it to DebugFlags.resolveAccessor, returning
 * that call's Pair of value and Style. The value comes from the accessor class chosen, not from
 * the method name, so check the constructed type when changing one. The itemLabel helper exposes
 * the chart's item label to other classes in this package.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.chart.IItemLabel;
import com.syvovik.model.structure.chart.plot.IItemsPlot;
import com.syvovik.model.structure.impl.Style;
import com.syvovik.model.util.Pair;

public class ChartStyles {

    /**
     * Resolves a String value through the item-label font-name accessor.
     */
    public static Pair<String, Style> titleStyle(IChart chart) {
        return DebugFlags.resolveAccessor(new ChartItemLabelFontNameAccessor(chart, chart));
    }

    public static Pair<String,Style> getItemLabelPdfFontName(IChart chart) {
        return DebugFlags.resolveAccessor(new ChartPlotFontAdapter(chart, chart));
    }

    public static Pair<Integer, Style> valueStyle(IChart chart) {
        return DebugFlags.resolveAccessor(new ChartItemLabelFontSizeAccessor(chart, chart));
    }

    public static Pair<Boolean, Style> getItemLabelPdfEmbedded(IChart chart) {
        return DebugFlags.resolveAccessor(new ChartItemLabelPdfEmbeddedAccessor(chart, chart));
    }

    public static Pair<String, Style> getItemLabelPdfEncoding(IChart chart) {
        return DebugFlags.resolveAccessor(new ChartItemLabelPdfEncodingAccessor(chart, chart));
    }

    public static Pair<Boolean, Style> legendStyle(IChart chart) {
        return DebugFlags.resolveAccessor(new ChartDerivedFontSource(chart, chart));
    }

    public static Pair<Boolean, Style> getItemLabelItalic(IChart chart) {
        return DebugFlags.resolveAccessor(new ParentChartFontAccessor(chart, chart));
    }

    public static Pair<Boolean, Style> getItemLabelUnderline(IChart chart) {
        return DebugFlags.resolveAccessor(new ChartLegendFontProvider(chart, chart));
    }

    public static Pair<Boolean, Style> getItemLabelStrikethrough(IChart chart) {
        return DebugFlags.resolveAccessor(new ChartFontAdapter(chart, chart));
    }

    /**
     * Casts the plot to IItemsPlot, so a chart with another plot type throws ClassCastException,
     * and a null plot throws NullPointerException.
     */
    private static IItemLabel findItemLabel(IChart chart) {
        IItemsPlot plot = (IItemsPlot) chart.getPlot();
        return plot.getItemLabel();
    }

    static IItemLabel itemLabel(IChart chart) {
        return findItemLabel(chart);
    }

}
