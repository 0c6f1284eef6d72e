package com.syvovik.model.structure.chart;

/**
 * What the chart wizard collects: the chart kind, the title and whether the legend shows.
 */
public class ChartSettings {

	private ChartType chartType = ChartType.CHART_TYPE_BAR;

	private String title = "";

	private Boolean showLegend = Boolean.FALSE;

	public ChartType getChartType() {
		return chartType;
	}

	/** Sets the chart kind chosen on the style page. */
	public void setChartStyle(final ChartType chartType) {
		this.chartType = chartType;
	}

	public String getTitle() {
		return title;
	}

	/** Sets the title text. */
	public void setText(final String title) {
		this.title = title == null ? "" : title;
	}

	public Boolean isShowLegend() {
		return showLegend;
	}

	/** Sets whether the legend shows. */
	public void setExpression(final boolean showLegend) {
		this.showLegend = Boolean.valueOf(showLegend);
	}
}
