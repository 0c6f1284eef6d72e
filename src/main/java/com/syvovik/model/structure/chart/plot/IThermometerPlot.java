package com.syvovik.model.structure.chart.plot;

import com.syvovik.model.structure.chart.IDataRange;
import com.syvovik.model.structure.chart.IValueDisplay;
import com.syvovik.model.structure.chart.ValueLocation;

/**
 * A thermometer plot: its value range, its low, medium and high ranges, mercury colour and value display.
 */
public interface IThermometerPlot extends IChartPlot {

	enum Properties {
		MERCURY_COLOR, VALUE_LOCATION
	}

	/** The whole value range. */
	IDataRange getRange();

	/** Same as {@link #getRange()}. */
	IDataRange getDataRange();

	IDataRange getLowRange();

	IDataRange getMediumRange();

	IDataRange getHighRange();

	IValueDisplay getValueDisplay();

	Integer getMercuryColor();

	void setMercuryColor(Integer color);

	ValueLocation getValueLocation();

	void setValueLocation(ValueLocation location);
}
