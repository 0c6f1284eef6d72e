package com.syvovik.model.structure.chart.plot;

import com.syvovik.model.structure.IListContainer;
import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IDataRange;
import com.syvovik.model.structure.chart.IValueDisplay;
import com.syvovik.model.structure.chart.MeterInterval;

/**
 * A meter plot: its value range, intervals, angle, background and value display.
 */
public interface IMeterPlot extends IChartPlot {

	enum Properties {
		METER_ANGLE, METER_BACKGROUND
	}

	IDataRange getDataRange();

	IListContainer<MeterInterval> getIntervals();

	IValueDisplay getValueDisplay();

	Integer getMeterAngle();

	void setMeterAngle(Integer angle);

	Integer getMeterBackgroundColor();

	void setMeterBackgroundColor(Integer color);

	/** The tick label font; its unset properties fall back to the chart's font. */
	ITextFont getTickLabelFont();

	/** Same as {@link #getTickLabelFont()}. */
	ITextFont getFont();

	/** Same as {@link #getTickLabelFont()}. */
	ITextFont getLabelFont();

	/** Same as {@link #getTickLabelFont()}. */
	ITextFont getPlotFont();

	/** Same as {@link #getTickLabelFont()}. */
	ITextFont getTextFont();
}
