package com.syvovik.model.structure.chart;

import com.syvovik.model.basic.IPropertyElement;
import com.syvovik.model.expressions.Expression;
import com.syvovik.model.structure.Box;
import com.syvovik.model.structure.ResizableReportElement;
import com.syvovik.model.structure.IBox;
import com.syvovik.model.structure.IBoxContainer;
import com.syvovik.model.structure.IDatasetDefinition;
import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.dataset.IChartDataset;
import com.syvovik.model.structure.chart.plot.IChartPlot;
import com.syvovik.model.structure.impl.TextFont;
import com.syvovik.model.structure.impl.HyperlinkImpl;
import com.syvovik.model.structure.impl.chart.ChartFont;
import com.syvovik.model.structure.impl.chart.dataset.CategoryChartDataset;
import com.syvovik.model.structure.impl.chart.dataset.GanttChartDataset;
import com.syvovik.model.structure.impl.chart.dataset.HighLowChartDataset;
import com.syvovik.model.structure.impl.chart.dataset.PieChartDataset;
import com.syvovik.model.structure.impl.chart.dataset.TimeSeriesChartDataset;
import com.syvovik.model.structure.impl.chart.dataset.ValueChartDataset;
import com.syvovik.model.structure.impl.chart.dataset.XYChartDataset;
import com.syvovik.model.structure.impl.chart.dataset.XYZChartDataset;
import com.syvovik.model.structure.impl.chart.plot.AbstractPlot;
import com.syvovik.model.structure.impl.chart.plot.AreaPlot;
import com.syvovik.model.structure.impl.chart.plot.AxisPlot;
import com.syvovik.model.structure.impl.chart.plot.Bar3DPlot;
import com.syvovik.model.structure.impl.chart.plot.BarPlot;
import com.syvovik.model.structure.impl.chart.plot.BubblePlot;
import com.syvovik.model.structure.impl.chart.plot.CandlestickPlot;
import com.syvovik.model.structure.impl.chart.plot.HighLowPlot;
import com.syvovik.model.structure.impl.chart.plot.LinePlot;
import com.syvovik.model.structure.impl.chart.plot.MeterPlot;
import com.syvovik.model.structure.impl.chart.plot.MultiAxisPlot;
import com.syvovik.model.structure.impl.chart.plot.Pie3DPlot;
import com.syvovik.model.structure.impl.chart.plot.PiePlot;
import com.syvovik.model.structure.impl.chart.plot.ScatterPlot;
import com.syvovik.model.structure.impl.chart.plot.ThermometerPlot;
import com.syvovik.model.structure.impl.chart.plot.TimeSeriesPlot;
import com.syvovik.model.structure.link.IHyperlink;
import com.syvovik.model.structure.link.IHyperlinkContainer;

/**
 * A chart element (JasperReports' chart): its kind, plot and dataset, title, subtitle and legend. Changing the kind
 * gives the chart the plot and dataset that kind needs. The title, subtitle and legend fonts, and the fonts of the plot
 * (item labels, axes, value display, tick labels), fall back to the chart's font for the values they do not set; the
 * chart's font falls back to the chart's style.
 */
public class IChart extends ResizableReportElement implements IBoxContainer, IHyperlinkContainer {

	/** The ids of the chart's own properties. */
	public enum Properties {
		CHART_TYPE, PLOT, DATASET, TITLE_EXPRESSION, TITLE_COLOR, TITLE_POSITION, SHOW_LEGEND, LEGEND_POSITION
	}

	private final IBox box = new Box();

	private final ITextFont font = new TextFont(this::getStyle);

	private final ChartFont titleFont = new ChartFont(font);

	private final ChartFont subtitleFont = new ChartFont(font);

	private final ChartFont legendFont = new ChartFont(font);

	private ChartType chartType;

	private IChartPlot plot;

	private IChartDataset dataset;

	private Expression titleExpression;

	private Integer titleColor;

	private EdgeType titlePosition = EdgeType.DEFAULT;

	private boolean showLegend = true;

	private EdgeType legendPosition = EdgeType.DEFAULT;

	/** Creates a bar chart. */
	public IChart() {
		setChartType(ChartType.CHART_TYPE_BAR);
	}

	// ---------------------------------------------------------------- kind, plot, dataset

	public ChartType getChartType() {
		return chartType;
	}

	/** Sets the kind; a new kind brings the plot and dataset it needs (the multi-axis kind has no dataset). */
	public void setChartType(final ChartType chartType) {
		if (chartType == null || chartType == this.chartType) {
			return;
		}
		ChartType old = this.chartType;
		this.chartType = chartType;
		firePropertyChange(Properties.CHART_TYPE, old, chartType);
		setPlot(createPlot(chartType));
		setDataset(createDataset(chartType));
	}

	public IChartPlot getPlot() {
		return plot;
	}

	/** Sets the plot; its fonts then fall back to the chart's font. */
	public void setPlot(final IChartPlot plot) {
		IChartPlot old = this.plot;
		this.plot = plot;
		if (plot instanceof AbstractPlot) {
			((AbstractPlot) plot).setParentFont(font);
		}
		firePropertyChange(Properties.PLOT, old, plot);
	}

	public IChartDataset getDataset() {
		return dataset;
	}

	public void setDataset(final IChartDataset dataset) {
		IChartDataset old = this.dataset;
		this.dataset = dataset;
		firePropertyChange(Properties.DATASET, old, dataset);
	}

	/** The dataset as the definition of its run, reset and increment; null for a multi-axis chart. */
	public IDatasetDefinition getDatasetDefinition() {
		return dataset;
	}

	/**
	 * The axes of the plot as the axis label editors read them (an {@code IValueAxisFormat}, {@code IXAxisFormat}
	 * and {@code IYAxisFormat}); null when the plot has no axes.
	 */
	public Object getFormat() {
		return plot == null ? null : plot.getAdapter(AxisPlot.PlotFormat.class);
	}

	private static IChartPlot createPlot(final ChartType type) {
		switch (type) {
		case CHART_TYPE_AREA:
		case CHART_TYPE_STACKEDAREA:
		case CHART_TYPE_XYAREA:
			return new AreaPlot();
		case CHART_TYPE_BAR:
		case CHART_TYPE_STACKEDBAR:
		case CHART_TYPE_XYBAR:
		case CHART_TYPE_GANTT:
			return new BarPlot();
		case CHART_TYPE_BAR3D:
		case CHART_TYPE_STACKEDBAR3D:
			return new Bar3DPlot();
		case CHART_TYPE_BUBBLE:
			return new BubblePlot();
		case CHART_TYPE_CANDLESTICK:
			return new CandlestickPlot();
		case CHART_TYPE_HIGHLOW:
			return new HighLowPlot();
		case CHART_TYPE_LINE:
		case CHART_TYPE_XYLINE:
			return new LinePlot();
		case CHART_TYPE_METER:
			return new MeterPlot();
		case CHART_TYPE_MULTI_AXIS:
			return new MultiAxisPlot();
		case CHART_TYPE_PIE:
			return new PiePlot();
		case CHART_TYPE_PIE3D:
			return new Pie3DPlot();
		case CHART_TYPE_SCATTER:
			return new ScatterPlot();
		case CHART_TYPE_THERMOMETER:
			return new ThermometerPlot();
		case CHART_TYPE_TIMESERIES:
			return new TimeSeriesPlot();
		default:
			throw new IllegalArgumentException("Unknown chart type: " + type);
		}
	}

	private static IChartDataset createDataset(final ChartType type) {
		switch (type) {
		case CHART_TYPE_AREA:
		case CHART_TYPE_STACKEDAREA:
		case CHART_TYPE_BAR:
		case CHART_TYPE_STACKEDBAR:
		case CHART_TYPE_BAR3D:
		case CHART_TYPE_STACKEDBAR3D:
		case CHART_TYPE_LINE:
			return new CategoryChartDataset();
		case CHART_TYPE_XYAREA:
		case CHART_TYPE_XYBAR:
		case CHART_TYPE_XYLINE:
		case CHART_TYPE_SCATTER:
			return new XYChartDataset();
		case CHART_TYPE_BUBBLE:
			return new XYZChartDataset();
		case CHART_TYPE_CANDLESTICK:
		case CHART_TYPE_HIGHLOW:
			return new HighLowChartDataset();
		case CHART_TYPE_METER:
		case CHART_TYPE_THERMOMETER:
			return new ValueChartDataset();
		case CHART_TYPE_PIE:
		case CHART_TYPE_PIE3D:
			return new PieChartDataset();
		case CHART_TYPE_TIMESERIES:
			return new TimeSeriesChartDataset();
		case CHART_TYPE_GANTT:
			return new GanttChartDataset();
		case CHART_TYPE_MULTI_AXIS:
			return null;
		default:
			throw new IllegalArgumentException("Unknown chart type: " + type);
		}
	}

	// ---------------------------------------------------------------- box

	@Override
	public IBox getBox() {
		return box;
	}

	// ---------------------------------------------------------------- title, subtitle, legend

	public Expression getTitleExpression() {
		return titleExpression;
	}

	public void setTitleExpression(final Expression expression) {
		Expression old = titleExpression;
		titleExpression = expression;
		firePropertyChange(Properties.TITLE_EXPRESSION, old, expression);
	}

	public Integer getTitleColor() {
		return titleColor;
	}

	public void setTitleColor(final Integer color) {
		Integer old = titleColor;
		titleColor = color;
		firePropertyChange(Properties.TITLE_COLOR, old, color);
	}

	public EdgeType getTitlePosition() {
		return titlePosition;
	}

	public void setTitlePosition(final EdgeType position) {
		EdgeType old = titlePosition;
		titlePosition = position == null ? EdgeType.DEFAULT : position;
		firePropertyChange(Properties.TITLE_POSITION, old, titlePosition);
	}

	public Boolean getShowLegend() {
		return Boolean.valueOf(showLegend);
	}

	public void setShowLegend(final boolean showLegend) {
		boolean old = this.showLegend;
		this.showLegend = showLegend;
		firePropertyChange(Properties.SHOW_LEGEND, Boolean.valueOf(old), Boolean.valueOf(showLegend));
	}

	public EdgeType getLegendPosition() {
		return legendPosition;
	}

	public void setLegendPosition(final EdgeType position) {
		EdgeType old = legendPosition;
		legendPosition = position == null ? EdgeType.DEFAULT : position;
		firePropertyChange(Properties.LEGEND_POSITION, old, legendPosition);
	}

	/** The title, as the element whose events tell of changes of its font. */
	public IPropertyElement getTitle() {
		return titleFont;
	}

	/** The subtitle, as the element whose events tell of changes of its font. */
	public IPropertyElement getSubtitle() {
		return subtitleFont;
	}

	/** The legend, as the element whose events tell of changes of its font. */
	public IPropertyElement getLegend() {
		return legendFont;
	}

	// ---------------------------------------------------------------- fonts

	/**
	 * The chart's font: the values the title, subtitle, legend and plot fonts do not set come from it; the values it
	 * does not set come from the chart's style.
	 */
	public ITextFont getFont() {
		return font;
	}

	/** Same as {@link #getFont()}. */
	public ITextFont getChartFont() {
		return font;
	}

	/** Same as {@link #getFont()}. */
	public ITextFont getBaseFont() {
		return font;
	}

	/** Same as {@link #getFont()}. */
	public ITextFont getDefaultFont() {
		return font;
	}

	/** Same as {@link #getFont()}. */
	public ITextFont getTextFont() {
		return font;
	}

	public ITextFont getTitleFont() {
		return titleFont;
	}

	/** Same as {@link #getTitleFont()}. */
	public ITextFont getHeaderFont() {
		return titleFont;
	}

	public ITextFont getSubtitleFont() {
		return subtitleFont;
	}

	public ITextFont getLegendFont() {
		return legendFont;
	}

	/** Same as {@link #getLegendFont()}. */
	public ITextFont getLabelFont() {
		return legendFont;
	}

	/** Same as {@link #getLegendFont()}. */
	public ITextFont getDataFont() {
		return legendFont;
	}

	private final com.syvovik.model.structure.IEvaluationTime evaluationTime =
			new com.syvovik.model.structure.EvaluationTimeSetting();

	/** When the chart's expressions are evaluated (JRXML {@code evaluationTime} and {@code evaluationGroup}). */
	public com.syvovik.model.structure.IEvaluationTime getEvaluationTime() {
		return evaluationTime;
	}

	private final IHyperlink hyperlink = new HyperlinkImpl();

	@Override
	public IHyperlink getHyperlink() {
		return hyperlink;
	}
}
