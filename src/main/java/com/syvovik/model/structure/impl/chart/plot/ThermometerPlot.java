/*
 * Holds the settings of a thermometer plot: four data ranges (the overall range and the low,
 * medium and high bands), a value display, the mercury color and where the value is shown.
 * setParentFont passes the chart's font only to the value display. Each setter passes the previous
 * and new value to firePropertyChange under its key in Properties.
 */
package com.syvovik.model.structure.impl.chart.plot;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IDataRange;
import com.syvovik.model.structure.chart.IValueDisplay;
import com.syvovik.model.structure.chart.ValueLocation;
import com.syvovik.model.structure.chart.plot.IThermometerPlot;
import com.syvovik.model.structure.impl.chart.DataRange;
import com.syvovik.model.structure.impl.chart.ValueDisplay;

/**
 * A thermometer plot (JasperReports' thermometerPlot).
 */
public class ThermometerPlot extends AbstractPlot implements IThermometerPlot {

	private final DataRange dataRange = new DataRange();

	private final DataRange lowRange = new DataRange();

	private final DataRange mediumRange = new DataRange();

	private final DataRange highRange = new DataRange();

	private final ValueDisplay valueDisplay = new ValueDisplay();

	private Integer mercuryColor;

	private ValueLocation valueLocation = ValueLocation.DEFAULT;

	/**
	 * getRange and getDataRange return the same object, so edits made through either one are seen
	 * through both.
	 */
	@Override
	public IDataRange getRange() {
		return dataRange;
	}

	@Override
	public IDataRange getDataRange() {
		return dataRange;
	}

	/**
	 * The three bands are separate objects from the overall range; nothing here checks that they
	 * lie inside it or in order.
	 */
	@Override
	public IDataRange getLowRange() {
		return lowRange;
	}

	@Override
	public IDataRange getMediumRange() {
		return mediumRange;
	}

	@Override
	public IDataRange getHighRange() {
		return highRange;
	}

	@Override
	public IValueDisplay getValueDisplay() {
		return valueDisplay;
	}

	@Override
	public void setParentFont(final ITextFont parentFont) {
		valueDisplay.setParentFont(parentFont);
	}

	@Override
	public Integer getMercuryColor() {
		return mercuryColor;
	}

	@Override
	public void setMercuryColor(final Integer color) {
		Integer old = mercuryColor;
		mercuryColor = color;
		firePropertyChange(Properties.MERCURY_COLOR, old, color);
	}

	@Override
	public ValueLocation getValueLocation() {
		return valueLocation;
	}

	@Override
	public void setValueLocation(final ValueLocation location) {
		ValueLocation old = valueLocation;
		// A null argument is replaced by ValueLocation.DEFAULT, so the field starts and stays
		// non-null, and the event carries the stored value rather than the argument.
		valueLocation = location == null ? ValueLocation.DEFAULT : location;
		firePropertyChange(Properties.VALUE_LOCATION, old, valueLocation);
	}
}
