/*
 * Renders a preview for a chart element with JFreeChart: it picks a factory call by the element's
 * chart type, fills it with fixed sample data, draws it at the element's width and height and
 * encodes the image as PNG bytes. Sizes below the minimum and any failure while drawing or
 * encoding give null.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.chart.ChartType;
import com.syvovik.model.structure.chart.IChart;

import java.io.IOException;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartUtilities;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.data.category.DefaultCategoryDataset;
import org.jfree.data.general.DefaultPieDataset;

/**
 * Draws the picture of a chart element on the canvas: a chart of its kind (pie, bar, line, area) over sample data,
 * at the element's size, as PNG.
 */
public final class ChartImageProvider {

	public static final ChartImageProvider INSTANCE = new ChartImageProvider();

	private static final int MIN_SIZE = 10;

	private ChartImageProvider() {
	}

	/** @return the PNG picture of the chart; null when the chart is too small or cannot be drawn */
	public byte[] getImageData(final IChart chart) {
		// A missing width or height counts as zero, so it falls under the minimum: a 9 by 50
		// chart, or one without a width, yields null.
		final int width = chart.getWidth() == null ? 0 : chart.getWidth().intValue();
		final int height = chart.getHeight() == null ? 0 : chart.getHeight().intValue();
		if (width < MIN_SIZE || height < MIN_SIZE) {
			return null;
		}
		final JFreeChart sample = createSample(chart.getChartType());
		sample.setBorderVisible(false);
		try {
			return ChartUtilities.encodeAsPNG(sample.createBufferedImage(width, height));
		} catch (IOException | RuntimeException e) {
			return null;
		}
	}

	private static JFreeChart createSample(final ChartType type) {
		final boolean legend = false;
		// A chart without a type is drawn as a plain bar chart, the same as any type not listed
		// below.
		switch (type == null ? ChartType.CHART_TYPE_BAR : type) {
		case CHART_TYPE_PIE:
			// The three booleans are legend, tooltips and URLs; all are off for a preview.
			return ChartFactory.createPieChart(null, pieData(), legend, false, false);
		case CHART_TYPE_PIE3D:
			return ChartFactory.createPieChart3D(null, pieData(), legend, false, false);
		case CHART_TYPE_BAR3D:
			return ChartFactory.createBarChart3D(null, null, null, categoryData(), PlotOrientation.VERTICAL, legend,
					false, false);
		case CHART_TYPE_STACKEDBAR:
			return ChartFactory.createStackedBarChart(null, null, null, categoryData(), PlotOrientation.VERTICAL,
					legend, false, false);
		case CHART_TYPE_STACKEDBAR3D:
			return ChartFactory.createStackedBarChart3D(null, null, null, categoryData(), PlotOrientation.VERTICAL,
					legend, false, false);
		case CHART_TYPE_LINE:
		// XY line and time series types are drawn as category line charts, since the sample data
		// is category data only.
		case CHART_TYPE_XYLINE:
		case CHART_TYPE_TIMESERIES:
			return ChartFactory.createLineChart(null, null, null, categoryData(), PlotOrientation.VERTICAL, legend,
					false, false);
		case CHART_TYPE_AREA:
		case CHART_TYPE_XYAREA:
			return ChartFactory.createAreaChart(null, null, null, categoryData(), PlotOrientation.VERTICAL, legend,
					false, false);
		case CHART_TYPE_STACKEDAREA:
			return ChartFactory.createStackedAreaChart(null, null, null, categoryData(), PlotOrientation.VERTICAL,
					legend, false, false);
		default:
			return ChartFactory.createBarChart(null, null, null, categoryData(), PlotOrientation.VERTICAL, legend,
					false, false);
		}
	}

	private static DefaultPieDataset pieData() {
		final DefaultPieDataset data = new DefaultPieDataset();
		data.setValue("A", 45);
		data.setValue("B", 30);
		data.setValue("C", 25);
		return data;
	}

	private static DefaultCategoryDataset categoryData() {
		final DefaultCategoryDataset data = new DefaultCategoryDataset();
		final String[] categories = { "1", "2", "3", "4" };
		// Two series of four values, added as series S0 and S1 over categories 1 to 4; for example
		// S1 in category 3 is 6.
		final int[][] values = { { 4, 7, 5, 8 }, { 2, 4, 6, 3 } };
		for (int series = 0; series < values.length; series++) {
			for (int i = 0; i < categories.length; i++) {
				data.addValue(values[series][i], "S" + series, categories[i]);
			}
		}
		return data;
	}
}
