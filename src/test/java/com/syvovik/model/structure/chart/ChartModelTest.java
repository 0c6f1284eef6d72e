/*
 * Tests the chart model: which plot and dataset each ChartType installs on a fresh IChart, which
 * aspect interfaces the plots adapt to, the events fired when the type changes, series list
 * events, and how sub-fonts inherit the chart font's size. The first test builds a table from
 * every ChartType to an expected plot class and dataset class, checks that the table covers the
 * whole enum, and then applies each type to its own chart. Recorder keeps each event as a raw
 * array of property, old value and new value, and can report the property of the latest event.
 */
package com.syvovik.model.structure.chart;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.syvovik.model.basic.PropertyListener;
import com.syvovik.model.expressions.JasperExpression;
import com.syvovik.model.structure.IFont;
import com.syvovik.model.structure.IListContainer;
import com.syvovik.model.structure.NumberValue;
import com.syvovik.model.structure.chart.dataset.ICategoryDataset;
import com.syvovik.model.structure.chart.dataset.IGanttDataset;
import com.syvovik.model.structure.chart.dataset.ITimeSeriesDataset;
import com.syvovik.model.structure.chart.dataset.IValueDataset;
import com.syvovik.model.structure.chart.dataset.IXYDataset;
import com.syvovik.model.structure.chart.dataset.IXYZDataset;
import com.syvovik.model.structure.chart.dataset.series.ICategorySeries;
import com.syvovik.model.structure.chart.format.ICategoryAxisFormat;
import com.syvovik.model.structure.chart.format.ITimeAxisFormat;
import com.syvovik.model.structure.chart.format.IValueAxisFormat;
import com.syvovik.model.structure.chart.format.IXAxisFormat;
import com.syvovik.model.structure.chart.format.IYAxisFormat;
import com.syvovik.model.structure.chart.plot.IItemsPlot;
import com.syvovik.model.structure.chart.plot.ILinePlot;
import com.syvovik.model.structure.chart.plot.IMeterPlot;
import com.syvovik.model.structure.chart.plot.IPiePlot;
import com.syvovik.model.structure.chart.plot.IScatterPlot;
import com.syvovik.model.structure.chart.plot.IThermometerPlot;
import com.syvovik.model.structure.impl.chart.dataset.CategoryChartDataset;
import com.syvovik.model.structure.impl.chart.dataset.HighLowChartDataset;
import com.syvovik.model.structure.impl.chart.dataset.PieChartDataset;
import com.syvovik.model.structure.impl.chart.dataset.series.CategorySeries;
import com.syvovik.model.structure.impl.chart.plot.AreaPlot;
import com.syvovik.model.structure.impl.chart.plot.Bar3DPlot;
import com.syvovik.model.structure.impl.chart.plot.BarPlot;
import com.syvovik.model.structure.impl.chart.plot.BubblePlot;
import com.syvovik.model.structure.impl.chart.plot.CandlestickPlot;
import com.syvovik.model.structure.impl.chart.plot.HighLowPlot;
import com.syvovik.model.structure.impl.chart.plot.MultiAxisPlot;
import com.syvovik.model.structure.impl.chart.plot.Pie3DPlot;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class ChartModelTest {

	/** Records the events it is told of. */
	private static final class Recorder extends PropertyListener {

		/**
		 * Each entry is an array of property, old value and new value, in arrival order.
		 */
		final List<Object[]> events = new ArrayList<Object[]>();

		Recorder(final Enum<?>... properties) {
			super(properties);
		}

		@Override
		public void propertyChanged(final Enum<?> property, final Object oldValue, final Object newValue) {
			events.add(new Object[] { property, oldValue, newValue });
		}

		Enum<?> last() {
			// Returns null when nothing has been recorded yet; otherwise it returns the property
			// of the newest event.
			return events.isEmpty() ? null : (Enum<?>) events.get(events.size() - 1)[0];
		}
	}

	@Test
	void eachChartTypeHasThePlotAndDatasetItNeeds() {
		// Each value holds the expected plot class and dataset class; a null dataset class means
		// that type is expected to have no dataset.
		Map<ChartType, Class<?>[]> kinds = new EnumMap<ChartType, Class<?>[]>(ChartType.class);
		kinds.put(ChartType.CHART_TYPE_AREA, new Class<?>[] { AreaPlot.class, ICategoryDataset.class });
		kinds.put(ChartType.CHART_TYPE_STACKEDAREA, new Class<?>[] { AreaPlot.class, ICategoryDataset.class });
		kinds.put(ChartType.CHART_TYPE_XYAREA, new Class<?>[] { AreaPlot.class, IXYDataset.class });
		kinds.put(ChartType.CHART_TYPE_BAR, new Class<?>[] { BarPlot.class, ICategoryDataset.class });
		kinds.put(ChartType.CHART_TYPE_STACKEDBAR, new Class<?>[] { BarPlot.class, ICategoryDataset.class });
		kinds.put(ChartType.CHART_TYPE_XYBAR, new Class<?>[] { BarPlot.class, IXYDataset.class });
		kinds.put(ChartType.CHART_TYPE_BAR3D, new Class<?>[] { Bar3DPlot.class, ICategoryDataset.class });
		kinds.put(ChartType.CHART_TYPE_STACKEDBAR3D, new Class<?>[] { Bar3DPlot.class, ICategoryDataset.class });
		kinds.put(ChartType.CHART_TYPE_LINE, new Class<?>[] { ILinePlot.class, ICategoryDataset.class });
		kinds.put(ChartType.CHART_TYPE_XYLINE, new Class<?>[] { ILinePlot.class, IXYDataset.class });
		kinds.put(ChartType.CHART_TYPE_TIMESERIES, new Class<?>[] { ILinePlot.class, ITimeSeriesDataset.class });
		kinds.put(ChartType.CHART_TYPE_SCATTER, new Class<?>[] { IScatterPlot.class, IXYDataset.class });
		kinds.put(ChartType.CHART_TYPE_BUBBLE, new Class<?>[] { BubblePlot.class, IXYZDataset.class });
		kinds.put(ChartType.CHART_TYPE_PIE, new Class<?>[] { IPiePlot.class, PieChartDataset.class });
		kinds.put(ChartType.CHART_TYPE_PIE3D, new Class<?>[] { Pie3DPlot.class, PieChartDataset.class });
		kinds.put(ChartType.CHART_TYPE_HIGHLOW, new Class<?>[] { HighLowPlot.class, HighLowChartDataset.class });
		kinds.put(ChartType.CHART_TYPE_CANDLESTICK,
				new Class<?>[] { CandlestickPlot.class, HighLowChartDataset.class });
		kinds.put(ChartType.CHART_TYPE_METER, new Class<?>[] { IMeterPlot.class, IValueDataset.class });
		kinds.put(ChartType.CHART_TYPE_THERMOMETER, new Class<?>[] { IThermometerPlot.class, IValueDataset.class });
		kinds.put(ChartType.CHART_TYPE_GANTT, new Class<?>[] { BarPlot.class, IGanttDataset.class });
		kinds.put(ChartType.CHART_TYPE_MULTI_AXIS, new Class<?>[] { MultiAxisPlot.class, null });
		// Checks that the table is complete: a ChartType without an entry makes the two counts
		// differ and fails the test.
		assertEquals(ChartType.values().length, kinds.size());

		for (Map.Entry<ChartType, Class<?>[]> kind : kinds.entrySet()) {
			// Each type gets a new chart, so nothing left by an earlier type can affect the check.
			IChart chart = new IChart();
			chart.setChartType(kind.getKey());
			assertInstanceOf(kind.getValue()[0], chart.getPlot(), kind.getKey().name());
			if (kind.getValue()[1] == null) {
				assertNull(chart.getDataset(), kind.getKey().name());
			} else {
				assertInstanceOf(kind.getValue()[1], chart.getDataset(), kind.getKey().name());
				// For every type with a dataset, getDataset and getDatasetDefinition are expected
				// to return the same object.
				assertSame(chart.getDataset(), chart.getDatasetDefinition());
			}
		}

		// the plots adapt to the aspects the chart edit part and editors look for
		IChart bar = new IChart();
		bar.setChartType(ChartType.CHART_TYPE_BAR);
		assertNotNull(bar.getPlot().getAdapter(IItemsPlot.class));
		assertNotNull(bar.getPlot().getAdapter(ICategoryAxisFormat.class));
		assertNotNull(bar.getPlot().getAdapter(IValueAxisFormat.class));
		assertNull(bar.getPlot().getAdapter(IXAxisFormat.class));
		IChart scatter = new IChart();
		scatter.setChartType(ChartType.CHART_TYPE_SCATTER);
		// The scatter chart's format is cast to both the X and the Y axis format. The two axes
		// must differ, and the plot's X axis adapter must return the same axis object as the
		// format.
		IXAxisFormat x = (IXAxisFormat) scatter.getFormat();
		IYAxisFormat y = (IYAxisFormat) scatter.getFormat();
		assertFalse(x.getXAxis() == y.getYAxis());
		assertSame(x.getXAxis(), ((IXAxisFormat) scatter.getPlot().getAdapter(IXAxisFormat.class)).getAxis());
		IChart time = new IChart();
		time.setChartType(ChartType.CHART_TYPE_TIMESERIES);
		// A time-series plot has a time axis format but no items plot aspect.
		assertNotNull(time.getPlot().getAdapter(ITimeAxisFormat.class));
		assertNull(time.getPlot().getAdapter(IItemsPlot.class));
	}

	@Test
	void changingTheTypeOrPlotFiresChartEvents() {
		IChart chart = new IChart();
		Recorder plotListener = new Recorder(IChart.Properties.PLOT);
		Recorder typeListener = new Recorder(IChart.Properties.CHART_TYPE);
		chart.addPropertyListener(plotListener);
		chart.addPropertyListener(typeListener);
		// A new chart starts as a bar chart. Switching to pie fires one CHART_TYPE event whose old
		// value is BAR, and one PLOT event from the old BarPlot to the plot now installed.
		chart.setChartType(ChartType.CHART_TYPE_PIE);
		assertEquals(1, typeListener.events.size());
		assertEquals(ChartType.CHART_TYPE_BAR, typeListener.events.get(0)[1]);
		assertEquals(1, plotListener.events.size());
		assertInstanceOf(BarPlot.class, plotListener.events.get(0)[1]);
		assertSame(chart.getPlot(), plotListener.events.get(0)[2]);
	}

	@Test
	void seriesAddAndRemoveFireEvents() {
		CategoryChartDataset dataset = new CategoryChartDataset();
		IListContainer<ICategorySeries> series = dataset.getSeries();
		// Passing all values of IListContainer.Properties lets this recorder hear every kind of
		// list change, while removes hears only REMOVE.
		Recorder all = new Recorder(IListContainer.Properties.values());
		Recorder removes = new Recorder(IListContainer.Properties.REMOVE);
		series.addPropertyListener(all);
		series.addPropertyListener(removes);

		CategorySeries first = new CategorySeries();
		// Adding through getSeriesList is expected to reach the series container's listeners as
		// one event whose new value is the series; removes hears nothing.
		dataset.getSeriesList().add(first);
		assertEquals(1, all.events.size());
		assertSame(first, all.events.get(0)[2]);
		assertTrue(removes.events.isEmpty());
		assertSame(first, series.get(0));

		// a change of a series in the list reaches the list's listeners
		Recorder expressions = new Recorder(ICategorySeries.Properties.VALUE_EXPRESSION);
		// Attached to the list, this recorder hears a property change made inside a member series.
		series.addPropertyListener(expressions);
		first.setValueExpression(JasperExpression.fromNumber(1));
		assertEquals(1, expressions.events.size());

		// Removal fires REMOVE with the series as the old value and leaves the list empty.
		series.remove(first);
		assertEquals(IListContainer.Properties.REMOVE, removes.last());
		assertSame(first, removes.events.get(0)[1]);
		assertTrue(series.isEmpty());
		// Once the series is out of the list, its changes no longer reach the list's listeners, so
		// the count stays at 1.
		first.setValueExpression(JasperExpression.fromNumber(2));
		assertEquals(1, expressions.events.size());
	}

	@Test
	void chartFontsFallBackToTheChartFont() {
		IChart chart = new IChart();
		chart.setPlot(new BarPlot());
		IFont title = chart.getTitleFont();
		IFont itemLabel = ((IItemsPlot) chart.getPlot()).getItemLabel().getFont();
		// The title font's parent font is the chart font, which is where inherited values come
		// from.
		assertSame(chart.getFont(), chart.getTitleFont().getParentFont());
		Recorder sizes = new Recorder(IFont.Properties.FONT_SIZE);
		title.addPropertyListener(sizes);

		// Setting 14 on the chart font shows up in the title and the item label as 14. The title's
		// size stays marked as inherited, and one FONT_SIZE event reaches the title's listener.
		chart.getFont().setFontSize(new NumberValue<Integer>(Integer.valueOf(14)));
		assertEquals(Integer.valueOf(14), title.getFontSize().getValue());
		assertTrue(title.getFontSize().isInherited());
		assertEquals(Integer.valueOf(14), itemLabel.getFontSize().getValue());
		assertEquals(1, sizes.events.size());

		// A size set on the title itself, 20, overrides the inherited one and leaves the chart
		// font at 14.
		title.setFontSize(new NumberValue<Integer>(Integer.valueOf(20)));
		assertEquals(Integer.valueOf(20), title.getFontSize().getValue());
		assertFalse(title.getFontSize().isInherited());
		assertEquals(Integer.valueOf(14), chart.getFont().getFontSize().getValue());
		// The title keeps its own 20, so changing the chart font to 16 adds no title event: two
		// events in all.
		chart.getFont().setFontSize(new NumberValue<Integer>(Integer.valueOf(16)));
		assertEquals(Integer.valueOf(20), title.getFontSize().getValue());
		assertEquals(2, sizes.events.size());

		// A NumberValue with a null value and true makes the title inherit again, so it picks up
		// the chart font's current 16.
		title.setFontSize(new NumberValue<Integer>(null, true));
		assertEquals(Integer.valueOf(16), title.getFontSize().getValue());
	}
}
