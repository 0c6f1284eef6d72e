/*
 * Configures a newly placed chart element from ChartSettings and adds it to its container. execute
 * first sizes and positions the chart from the drawn rectangle, undoing the view scale for the
 * size. It then switches on the chosen chart type to attach a matching plot and, for most types, a
 * default dataset built by one of the private helpers, each seeded with one placeholder series.
 * setChartSettings must be called before execute, because the settings field starts out null. redo
 * adds the same, already configured element again.
 */
package com.syvovik.core.gui;

import com.syvovik.model.expressions.JasperExpression;
import com.syvovik.model.structure.IListContainer;
import com.syvovik.model.structure.IReportElementContainer;
import com.syvovik.model.structure.Length;
import com.syvovik.model.structure.chart.ChartSettings;
import com.syvovik.model.structure.chart.ChartType;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.chart.IDataRange;
import com.syvovik.model.structure.impl.chart.dataset.CategoryChartDataset;
import com.syvovik.model.structure.impl.chart.dataset.GanttChartDataset;
import com.syvovik.model.structure.impl.chart.dataset.HighLowChartDataset;
import com.syvovik.model.structure.impl.chart.dataset.PieChartDataset;
import com.syvovik.model.structure.impl.chart.dataset.TimeSeriesChartDataset;
import com.syvovik.model.structure.impl.chart.dataset.ValueChartDataset;
import com.syvovik.model.structure.impl.chart.dataset.XYChartDataset;
import com.syvovik.model.structure.impl.chart.dataset.XYZChartDataset;
import com.syvovik.model.structure.impl.chart.dataset.series.CategorySeries;
import com.syvovik.model.structure.impl.chart.dataset.series.GanttSeries;
import com.syvovik.model.structure.impl.chart.dataset.series.PieSeries;
import com.syvovik.model.structure.impl.chart.dataset.series.TimeSeries;
import com.syvovik.model.structure.impl.chart.dataset.series.XYSeries;
import com.syvovik.model.structure.impl.chart.dataset.series.XYZSeries;
import com.syvovik.model.structure.impl.chart.plot.AreaPlot;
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

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * element, constraint, scale and container are not declared here, so they come from EditFlags; the
 * constructor passes its arguments straight to that superclass.
 */
public final class ChartTypeConfigurer extends EditFlags {
	
	/**
	 * Supplies the chart type, legend flag and title; it stays null until setChartSettings runs,
	 * and execute dereferences it without a check.
	 */
	private ChartSettings chartSettings;
	
	public ChartTypeConfigurer(IReportElementContainer container, IChart chart, Rectangle rectangle, double scale) {
		super(container, chart, rectangle, scale);
	}
	
	@Override
	public void execute() {

		IChart chartElement = (IChart) element;
		// constraint is the drawn rectangle; a null size leaves the chart's current width and
		// height untouched.
		Dimension bounds = constraint.getSize();
		
		if (bounds != null) {
			
			// At a zoom other than 1 the view size is divided back to model units, floored, and
			// one is added. For example, width 150 at scale 2 gives floor(75)+1 = 76, and an exact
			// 100 at scale 2 still gives 51. At scale 1 the size is copied unchanged.
			if(scale != 1) {

				chartElement.setWidth(new Length( (int) Math.floor((double) bounds.width  / scale)+1));
				chartElement.setHeight(new Length( (int) Math.floor((double) bounds.height / scale)+1));
			}
			else {
				chartElement.setWidth(new Length( bounds.width));
				chartElement.setHeight(new Length( bounds.height));
			}
		}
		// set position attributes of the chart
		chartElement.setY(new Length( constraint.y));
		// Unlike the size, the position is taken from the constraint without dividing by scale.
		chartElement.setX(new Length( constraint.x));
		
		// Each listed case sets the type on the element and installs a fresh plot of the matching
		// kind. Every case except multi-axis also sets a new dataset, the legend flag and the
		// title, with the title text wrapped by JasperExpression.fromText.
		ChartType type = chartSettings.getChartType();
		switch (type) {
	    case CHART_TYPE_XYAREA:
	    	
	    	chartElement.setChartType(ChartType.CHART_TYPE_XYAREA);
	    	
	    	// XY area uses the same AreaPlot class as the stacked-area and category area cases;
	    	// only the dataset kind, XY here, differs.
	    	chartElement.setPlot(new AreaPlot());
	    	chartElement.setDataset(createXYDataset());
	    	chartElement.setShowLegend(chartSettings.isShowLegend());
	    	chartElement.setTitleExpression(JasperExpression.fromText(chartSettings.getTitle()));
	        break;
	    case CHART_TYPE_XYBAR:
	    	
	    	chartElement.setChartType(ChartType.CHART_TYPE_XYBAR);

	    	chartElement.setPlot(new BarPlot());
	    	chartElement.setDataset(createXYDataset());
	    	chartElement.setShowLegend(chartSettings.isShowLegend());
	    	chartElement.setTitleExpression(JasperExpression.fromText(chartSettings.getTitle()));
	    	break;
	    case CHART_TYPE_XYLINE:
	    	
	    	chartElement.setChartType(ChartType.CHART_TYPE_XYLINE);

	    	chartElement.setPlot(new LinePlot());
	    	chartElement.setDataset(createXYDataset());
	    	chartElement.setShowLegend(chartSettings.isShowLegend());
	    	chartElement.setTitleExpression(JasperExpression.fromText(chartSettings.getTitle()));
	        break;
	    case CHART_TYPE_TIMESERIES:
	    	
	    	chartElement.setChartType(ChartType.CHART_TYPE_TIMESERIES);

	    	chartElement.setPlot(new TimeSeriesPlot());
	    	chartElement.setDataset(createTimeSeriesDataset());
	    	chartElement.setShowLegend(chartSettings.isShowLegend());
	    	chartElement.setTitleExpression(JasperExpression.fromText(chartSettings.getTitle()));
	    	break;
	    case CHART_TYPE_STACKEDAREA:
	    	
	    	chartElement.setChartType(ChartType.CHART_TYPE_STACKEDAREA);

	    	chartElement.setPlot(new AreaPlot());
	    	chartElement.setDataset(createCategoryDataset());
	    	chartElement.setShowLegend(chartSettings.isShowLegend());
	    	chartElement.setTitleExpression(JasperExpression.fromText(chartSettings.getTitle()));
	    	break;
	    	
	    case CHART_TYPE_SCATTER:
	    	
	    	chartElement.setChartType(ChartType.CHART_TYPE_SCATTER);

	    	chartElement.setPlot(new ScatterPlot());
	    	chartElement.setDataset(createXYDataset());
	    	chartElement.setShowLegend(chartSettings.isShowLegend());
	    	chartElement.setTitleExpression(JasperExpression.fromText(chartSettings.getTitle()));
	    	break;
	    	
	    case CHART_TYPE_BUBBLE:
	    	
	    	chartElement.setChartType(ChartType.CHART_TYPE_BUBBLE);

	    	// Bubble is the only type given an XYZ dataset, which carries a third value per point.
	    	chartElement.setPlot(new BubblePlot());
	    	chartElement.setDataset(createXYZDataset());
	    	chartElement.setShowLegend(chartSettings.isShowLegend());
	    	chartElement.setTitleExpression(JasperExpression.fromText(chartSettings.getTitle()));
	    	break;
	    case CHART_TYPE_STACKEDBAR:
	    	
	    	chartElement.setChartType(ChartType.CHART_TYPE_STACKEDBAR);

	    	chartElement.setPlot(new BarPlot());
	    	chartElement.setDataset(createCategoryDataset());
	    	chartElement.setShowLegend(chartSettings.isShowLegend());
	    	chartElement.setTitleExpression(JasperExpression.fromText(chartSettings.getTitle()));
	    	break;
	    	
	    case CHART_TYPE_STACKEDBAR3D:
	    	
	    	chartElement.setChartType(ChartType.CHART_TYPE_STACKEDBAR3D);

	    	chartElement.setPlot(new Bar3DPlot());
	    	chartElement.setDataset(createCategoryDataset());
	    	chartElement.setShowLegend(chartSettings.isShowLegend());
	    	chartElement.setTitleExpression(JasperExpression.fromText(chartSettings.getTitle()));
	        break;
	        
	    // Pie and 3D pie share createPieDataset and differ only in their plot class.
	    case CHART_TYPE_PIE:
	    	
	    	chartElement.setChartType(ChartType.CHART_TYPE_PIE);

	    	chartElement.setPlot(new PiePlot());
	    	chartElement.setDataset(createPieDataset());
	    	chartElement.setShowLegend(chartSettings.isShowLegend());
	    	chartElement.setTitleExpression(JasperExpression.fromText(chartSettings.getTitle()));
	        break;
	        
	    case CHART_TYPE_PIE3D:
	    	
	    	chartElement.setChartType(ChartType.CHART_TYPE_PIE3D);

	    	chartElement.setPlot(new Pie3DPlot());
	    	chartElement.setDataset(createPieDataset());
	    	chartElement.setShowLegend(chartSettings.isShowLegend());
	    	chartElement.setTitleExpression(JasperExpression.fromText(chartSettings.getTitle()));
	    	break;
	    	
	    case CHART_TYPE_AREA:
	    	
	    	chartElement.setChartType(ChartType.CHART_TYPE_AREA);

	    	chartElement.setPlot(new AreaPlot());
	    	chartElement.setDataset(createCategoryDataset());
	    	chartElement.setShowLegend(chartSettings.isShowLegend());
	    	chartElement.setTitleExpression(JasperExpression.fromText(chartSettings.getTitle()));
	        break;
	        
	    case CHART_TYPE_LINE:
	    	
	    	chartElement.setChartType(ChartType.CHART_TYPE_LINE);

	    	chartElement.setPlot(new LinePlot());
	    	chartElement.setDataset(createCategoryDataset());
	    	chartElement.setShowLegend(chartSettings.isShowLegend());
	    	chartElement.setTitleExpression(JasperExpression.fromText(chartSettings.getTitle()));
	    	break;
	        
	    case CHART_TYPE_BAR3D:
	    	
	    	chartElement.setChartType(ChartType.CHART_TYPE_BAR3D);

	    	chartElement.setPlot(new Bar3DPlot());
	    	chartElement.setDataset(createCategoryDataset());
	    	chartElement.setShowLegend(chartSettings.isShowLegend());
	    	chartElement.setTitleExpression(JasperExpression.fromText(chartSettings.getTitle()));
	        break;
	        
	    case CHART_TYPE_BAR:
	    	
	    	chartElement.setChartType(ChartType.CHART_TYPE_BAR);

	    	chartElement.setPlot(new BarPlot());
	    	chartElement.setDataset(createCategoryDataset());
	    	chartElement.setShowLegend(chartSettings.isShowLegend());
	    	chartElement.setTitleExpression(JasperExpression.fromText(chartSettings.getTitle()));
	    	break;
	    	
	    // High-low and candlestick get an empty HighLowChartDataset with no placeholder series,
	    // unlike the list-based types.
	    case CHART_TYPE_HIGHLOW:
	    	
	    	chartElement.setChartType(ChartType.CHART_TYPE_HIGHLOW);
	    	
	    	chartElement.setPlot(new HighLowPlot());
	    	HighLowChartDataset dataset = new HighLowChartDataset();
	    	chartElement.setDataset(dataset);
	    	chartElement.setShowLegend(chartSettings.isShowLegend());
	    	chartElement.setTitleExpression(JasperExpression.fromText(chartSettings.getTitle()));
	    	break;
	    	
	    case CHART_TYPE_CANDLESTICK:
	    	
	    	chartElement.setChartType(ChartType.CHART_TYPE_CANDLESTICK);
	    	
	    	chartElement.setPlot(new CandlestickPlot());
	    	HighLowChartDataset dataset2 = new HighLowChartDataset();
	    	chartElement.setDataset(dataset2);
	    	chartElement.setShowLegend(chartSettings.isShowLegend());
	    	chartElement.setTitleExpression(JasperExpression.fromText(chartSettings.getTitle()));
	    	break;
	    	
	    case CHART_TYPE_METER:
	    	
	    	chartElement.setChartType(ChartType.CHART_TYPE_METER);
	    	
	    	// The meter's data range spans 0 to 100 and its value expression starts at 0, so the
	    	// value sits at the bottom of the range until another expression is set.
	    	MeterPlot meterPlot = new MeterPlot();
	    	IDataRange  dataRange = meterPlot.getDataRange();
	    	dataRange.setHigh(JasperExpression.fromNumber(100));
	    	dataRange.setLow(JasperExpression.fromNumber(0));
	        chartElement.setPlot(meterPlot);
	    	ValueChartDataset valueDataset = new ValueChartDataset();
	    	valueDataset.setValueExpression(JasperExpression.fromNumber(0));
	    	chartElement.setDataset(valueDataset);
	    	chartElement.setShowLegend(chartSettings.isShowLegend());
	    	chartElement.setTitleExpression(JasperExpression.fromText(chartSettings.getTitle()));
	    	break;
	    	
	    case CHART_TYPE_THERMOMETER:
	    	
	    	chartElement.setChartType(ChartType.CHART_TYPE_THERMOMETER);

	    	// The thermometer's overall range of 0 to 100 is split into three adjoining bands: low
	    	// 0 to 30, medium 30 to 80 and high 80 to 100, with each band's low equal to the
	    	// previous band's high.
	    	ThermometerPlot thermometerPlot = new ThermometerPlot();
	    	IDataRange  dataRange2 = thermometerPlot.getDataRange();
	    	dataRange2.setHigh(JasperExpression.fromNumber(100));
	    	dataRange2.setLow(JasperExpression.fromNumber(0));
	    	IDataRange  dataRange3 = thermometerPlot.getLowRange();
	    	dataRange3.setHigh(JasperExpression.fromNumber(30));
	    	dataRange3.setLow(JasperExpression.fromNumber(0));
	    	IDataRange  dataRange4 = thermometerPlot.getMediumRange();
	    	dataRange4.setHigh(JasperExpression.fromNumber(80));
	    	dataRange4.setLow(JasperExpression.fromNumber(30));
	    	IDataRange  dataRange5 = thermometerPlot.getHighRange();
	    	dataRange5.setHigh(JasperExpression.fromNumber(100));
	    	dataRange5.setLow(JasperExpression.fromNumber(80));
	    	        chartElement.setPlot(thermometerPlot);
	    	ValueChartDataset valueDataset2 = new ValueChartDataset();
	    	valueDataset2.setValueExpression(JasperExpression.fromNumber(0));
	    	chartElement.setDataset(valueDataset2);
	    	chartElement.setShowLegend(chartSettings.isShowLegend());
	    	chartElement.setTitleExpression(JasperExpression.fromText(chartSettings.getTitle()));
	    	break;
	    	
	    case CHART_TYPE_MULTI_AXIS:
	    	
	    	// Multi-axis only gets its plot; the element's dataset, legend and title are left as
	    	// they were.
	    	chartElement.setChartType(ChartType.CHART_TYPE_MULTI_AXIS);
	    	
	        chartElement.setPlot(new MultiAxisPlot());
	    	break;
	    	
	    case CHART_TYPE_GANTT:
	    	
	    	chartElement.setChartType(ChartType.CHART_TYPE_GANTT);
	    	
	    	// Gantt bars are drawn with a BarPlot over a Gantt dataset whose series also carries
	    	// task and subtask placeholders.
	    	chartElement.setPlot(new BarPlot());
	    	GanttChartDataset dataset4 = createGanttDataset();
	    	chartElement.setDataset(dataset4);
	    	chartElement.setShowLegend(chartSettings.isShowLegend());
	    	chartElement.setTitleExpression(JasperExpression.fromText(chartSettings.getTitle()));
	    	break;
	    	
	    // An unlisted type is still recorded on the element, but the exception then ends execute,
	    // so the element is never added to the container. The message is strings[1] followed by
	    // the type.
	    default:
	    	chartElement.setChartType(type);
	    	throw new IllegalArgumentException(strings[1]+type);
		}
		// Reached only after a listed case, so the container receives a configured element.
		container.addElement(element);
	}
		
		/**
		 * Builds a time-series dataset holding one series whose expression is the quoted
		 * placeholder in strings[0]. The XY, XYZ, pie and category helpers below follow the same
		 * pattern with their own series classes.
		 */
		private TimeSeriesChartDataset createTimeSeriesDataset() {
			
			TimeSeriesChartDataset dataset = new TimeSeriesChartDataset();
			IListContainer<TimeSeries> dataSeries = dataset.getSeriesList();
			
			TimeSeries series = new TimeSeries();
			series.setSeriesExpression(JasperExpression.fromText(strings[0]));
			
			dataSeries.add(series);
			
			return dataset;
		}
	
	/**
	 * Used by the XY area, XY bar, XY line and scatter cases.
	 */
	private XYChartDataset createXYDataset() {
		
		XYChartDataset dataset = new XYChartDataset();
		IListContainer<XYSeries> dataSeries = dataset.getSeriesList();
		
		XYSeries series = new XYSeries();
		series.setSeriesExpression(JasperExpression.fromText(strings[0]));
		
		dataSeries.add(series);
		
		return dataset;
	}
	
	/**
	 * Used only for bubble charts.
	 */
	private XYZChartDataset createXYZDataset() {
		
		XYZChartDataset dataset = new XYZChartDataset();
		IListContainer<XYZSeries> dataSeries = dataset.getSeriesList();
		
		XYZSeries series = new XYZSeries();
		series.setSeriesExpression(JasperExpression.fromText(strings[0]));
		
		dataSeries.add(series);
		
		return dataset;
	}
	
	/**
	 * Besides the series name, the single Gantt series gets task and subtask placeholders from
	 * strings[2] and strings[3]. The fully qualified name refers to the same GanttChartDataset
	 * class that is imported.
	 */
	private com.syvovik.model.structure.impl.chart.dataset.GanttChartDataset createGanttDataset() {
		
		com.syvovik.model.structure.impl.chart.dataset.GanttChartDataset dataset = new com.syvovik.model.structure.impl.chart.dataset.GanttChartDataset();
		IListContainer<GanttSeries> dataSeries = dataset.getSeriesList();
		
		GanttSeries series = new GanttSeries();
		series.setSeriesExpression(JasperExpression.fromText(strings[0]));
		
		series.setTaskExpression(JasperExpression.fromText(strings[2]));
		series.setSubtaskExpression(JasperExpression.fromText(strings[3]));
		
		dataSeries.add(series);
		
		return dataset;
	}
	
	/**
	 * Shared by the pie and 3D pie cases.
	 */
	private PieChartDataset createPieDataset() {
		
		PieChartDataset dataset = new PieChartDataset();
		IListContainer<PieSeries> dataSeries = dataset.getSeriesList();
		
		PieSeries series = new PieSeries();
		series.setSeriesExpression(JasperExpression.fromText(strings[0]));
		
		dataSeries.add(series);
		
		return dataset;
	}
	
	/**
	 * Backs the stacked area, stacked bar, stacked 3D bar, area, line, bar and 3D bar cases.
	 */
	private CategoryChartDataset createCategoryDataset() {
		
		CategoryChartDataset dataset = new CategoryChartDataset();
		IListContainer<CategorySeries> dataSeries = dataset.getSeriesList();
		
		CategorySeries series = new CategorySeries();
		series.setSeriesExpression(JasperExpression.fromText(strings[0]));
		
		dataSeries.add(series);
		
		return dataset;
	}
	
	/**
	 * Adds the same element instance again without re-running the configuration, so it relies on
	 * an earlier execute; no size, plot or dataset is recomputed.
	 */
	public void redo() {
		container.addElement(element);
	}
	
	/**
	 * Must be called before execute. The settings object is stored by reference, so later changes
	 * to it are seen by a following execute.
	 */
	public void setChartSettings(ChartSettings s) {
		
		this.chartSettings = s;
	}
	
	/**
	 * Index 0 is the series placeholder, 1 the prefix of the unknown-type error message, and 2 and
	 * 3 the Gantt task and subtask placeholders. The placeholders include their double quotes
	 * inside the stored text.
	 */
	private static final String[] strings;
	/**
	 * Publicly exposes a fixed string assigned in the static block.
	 */
	public static final Object sentinel;

	static {
		// Filled once when the class loads, so every instance shares the same four strings;
		// strings[1] is the only entry passed through decode.
		String[] decoded = new String[4];
		decoded[0] = "\"SERIES 1\"";
		decoded[1] = decode("");
		decoded[2] = "\"TASK 1\"";
		decoded[3] = "\"SUBTASK 1\"";
		strings = decoded;
		sentinel = "syvovik.chart.settings";
	}

	// XOR-decodes an obfuscated string constant
	private static String decode(String encoded) {
		// An empty input is returned as it is, which also keeps the do-while below from indexing
		// into an empty array.
		if (encoded.length() == 0) return encoded;
		char[] chars = encoded.toCharArray();
		int i = 0;
		do {
			int key;
			// The key repeats every five characters: positions 0, 5, 10 and so on use 23,
			// positions 1, 6 and so on use 106, and the rest use 86, 66 and 119 in turn. Applying
			// XOR with the same key twice restores a character.
			switch (i % 5) {
			case 0:
				key = 23;
				break;
			case 1:
				key = 106;
				break;
			case 2:
				key = 86;
				break;
			case 3:
				key = 66;
				break;
			default:
				key = 119;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
			i++;
		} while (i < chars.length);
		// The result is interned, so equal decoded strings share one pooled instance.
		return new String(chars).intern();
	}

}
