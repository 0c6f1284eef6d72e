package com.syvovik.model.structure.impl.chart.plot;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IDataRange;
import com.syvovik.model.structure.chart.format.IChartAxis;
import com.syvovik.model.structure.chart.format.ICategoryAxisFormat;
import com.syvovik.model.structure.chart.format.ITimeAxisFormat;
import com.syvovik.model.structure.chart.format.IValueAxis;
import com.syvovik.model.structure.chart.format.IValueAxisFormat;
import com.syvovik.model.structure.chart.format.IXAxis;
import com.syvovik.model.structure.chart.format.IXAxisFormat;
import com.syvovik.model.structure.chart.format.IYAxis;
import com.syvovik.model.structure.chart.format.IYAxisFormat;
import com.syvovik.model.structure.chart.plot.IDomainRangePlot;
import com.syvovik.model.structure.impl.chart.ChartAxis;
import com.syvovik.model.structure.impl.chart.DataRange;

/**
 * A plot with a domain axis (category, time or x) and a range axis (value or y), as JasperReports' category,
 * time series, high-low, candlestick, scatter and bubble plots. It adapts to the axis formats of its axes.
 */
public abstract class AxisPlot extends AbstractPlot implements IDomainRangePlot {

	/** What the domain axis of a plot shows. */
	protected enum DomainKind {
		CATEGORY, TIME, X
	}

	private final DomainKind domainKind;

	private final ChartAxis domainAxis = new ChartAxis();

	private final ChartAxis rangeAxis = new ChartAxis();

	private final DataRange domainRange = new DataRange();

	private final PlotFormat format = new PlotFormat();

	protected AxisPlot(final DomainKind domainKind) {
		this.domainKind = domainKind;
	}

	@Override
	public IDataRange getDomainRange() {
		return domainRange;
	}

	@Override
	public void setParentFont(final ITextFont parentFont) {
		domainAxis.setParentFont(parentFont);
		rangeAxis.setParentFont(parentFont);
	}

	@Override
	public Object getAdapter(final Class<?> adapter) {
		if (adapter == PlotFormat.class) {
			return format;
		}
		if (adapter == ICategoryAxisFormat.class) {
			return domainKind == DomainKind.CATEGORY ? new AxisFormat(domainAxis) : null;
		}
		if (adapter == ITimeAxisFormat.class) {
			return domainKind == DomainKind.TIME ? new AxisFormat(domainAxis) : null;
		}
		if (adapter == IXAxisFormat.class) {
			return domainKind == DomainKind.X ? new AxisFormat(domainAxis) : null;
		}
		if (adapter == IValueAxisFormat.class) {
			return domainKind != DomainKind.X ? new AxisFormat(rangeAxis) : null;
		}
		if (adapter == IYAxisFormat.class) {
			return domainKind == DomainKind.X ? new AxisFormat(rangeAxis) : null;
		}
		return super.getAdapter(adapter);
	}

	/** One axis of the plot seen as its format. */
	private static final class AxisFormat implements ICategoryAxisFormat, ITimeAxisFormat, IValueAxisFormat,
			IXAxisFormat, IYAxisFormat {

		private final ChartAxis axis;

		AxisFormat(final ChartAxis axis) {
			this.axis = axis;
		}

		@Override
		public IChartAxis getAxis() {
			return axis;
		}

		@Override
		public IValueAxis getValueAxis() {
			return axis;
		}

		@Override
		public IXAxis getXAxis() {
			return axis;
		}

		@Override
		public IYAxis getYAxis() {
			return axis;
		}
	}

	/** The axes of the plot as the chart's axis label editors read them: value/y is the range, x the domain. */
	public final class PlotFormat implements IValueAxisFormat, IXAxisFormat, IYAxisFormat {

		private PlotFormat() {
		}

		@Override
		public IChartAxis getAxis() {
			return rangeAxis;
		}

		@Override
		public IValueAxis getValueAxis() {
			return rangeAxis;
		}

		@Override
		public IXAxis getXAxis() {
			return domainAxis;
		}

		@Override
		public IYAxis getYAxis() {
			return rangeAxis;
		}
	}
}
