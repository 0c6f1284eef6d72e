package com.syvovik.model.structure.chart.plot;

/**
 * A pie plot: circular or not, and the formats of its labels.
 */
public interface IPiePlot extends IChartPlot {

	enum Properties {
		CIRCULAR, LABEL_FORMAT, LEGEND_LABEL_FORMAT
	}

	Boolean getCircular();

	void setCircular(Boolean circular);

	String getLabelFormat();

	void setLabelFormat(String format);

	String getLegendLabelFormat();

	void setLegendLabelFormat(String format);
}
