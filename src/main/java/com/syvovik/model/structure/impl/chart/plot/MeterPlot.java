/*
 * Holds the settings of a meter plot: a data range, a list of meter intervals, a value display and
 * a tick label font, plus the meter angle and background color as nullable values. setParentFont
 * hands the chart's font down to the value display and the tick label font. Each setter passes the
 * previous and new value to firePropertyChange under its key in Properties.
 */
package com.syvovik.model.structure.impl.chart.plot;

import com.syvovik.model.structure.IListContainer;
import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IDataRange;
import com.syvovik.model.structure.chart.IValueDisplay;
import com.syvovik.model.structure.chart.MeterInterval;
import com.syvovik.model.structure.chart.plot.IMeterPlot;
import com.syvovik.model.structure.impl.chart.ChartFont;
import com.syvovik.model.structure.impl.chart.ChartList;
import com.syvovik.model.structure.impl.chart.DataRange;
import com.syvovik.model.structure.impl.chart.ValueDisplay;

/**
 * A meter plot (JasperReports' meterPlot).
 */
public class MeterPlot extends AbstractPlot implements IMeterPlot {

	/**
	 * Final and created with the plot: callers change the range through the object getDataRange
	 * returns, since there is no setter for it.
	 */
	private final DataRange dataRange = new DataRange();

	private final ChartList<MeterInterval> intervals = new ChartList<MeterInterval>();

	private final ValueDisplay valueDisplay = new ValueDisplay();

	private final ChartFont tickLabelFont = new ChartFont();

	private Integer meterAngle;

	private Integer meterBackgroundColor;

	@Override
	public IDataRange getDataRange() {
		return dataRange;
	}

	@Override
	public IListContainer<MeterInterval> getIntervals() {
		return intervals;
	}

	@Override
	public IValueDisplay getValueDisplay() {
		return valueDisplay;
	}

	/**
	 * Only the value display and the tick label font receive the parent font; unlike BarsPlot,
	 * this override does not call super.setParentFont.
	 */
	@Override
	public void setParentFont(final ITextFont parentFont) {
		valueDisplay.setParentFont(parentFont);
		tickLabelFont.setParentFont(parentFont);
	}

	@Override
	public Integer getMeterAngle() {
		return meterAngle;
	}

	@Override
	public void setMeterAngle(final Integer angle) {
		Integer old = meterAngle;
		meterAngle = angle;
		// The angle is stored as given, null included, with no range check.
		firePropertyChange(Properties.METER_ANGLE, old, angle);
	}

	@Override
	public Integer getMeterBackgroundColor() {
		return meterBackgroundColor;
	}

	@Override
	public void setMeterBackgroundColor(final Integer color) {
		Integer old = meterBackgroundColor;
		meterBackgroundColor = color;
		firePropertyChange(Properties.METER_BACKGROUND, old, color);
	}

	@Override
	public ITextFont getTickLabelFont() {
		return tickLabelFont;
	}

	/**
	 * getFont, getLabelFont, getPlotFont, getTextFont and getTickLabelFont all return the same
	 * object, so a change made through any one of them shows through all.
	 */
	@Override
	public ITextFont getFont() {
		return tickLabelFont;
	}

	@Override
	public ITextFont getLabelFont() {
		return tickLabelFont;
	}

	@Override
	public ITextFont getPlotFont() {
		return tickLabelFont;
	}

	@Override
	public ITextFont getTextFont() {
		return tickLabelFont;
	}
}
