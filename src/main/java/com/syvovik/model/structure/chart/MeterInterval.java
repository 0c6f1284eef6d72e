/*
 * Holds one interval of a meter: a label, a background colour, a transparency and a low-to-high
 * value range. Each setter stores the new value and then fires a property change under its
 * Properties id, with the previous value and the new one.
 */
package com.syvovik.model.structure.chart;

import com.syvovik.model.basic.AbstractPropertyElement;
import com.syvovik.model.structure.impl.chart.DataRange;

/**
 * An interval of a meter plot: a labelled value range drawn in a colour with a transparency.
 */
public class MeterInterval extends AbstractPropertyElement {

	public enum Properties {
		LABEL, BACKGROUND_COLOR, ALPHA
	}

	/**
	 * Final and created with the interval, so getDataRange returns the same object every time. Its
	 * low and high expressions are changed on the range itself, which none of this class's
	 * Properties ids cover.
	 */
	private final IDataRange dataRange = new DataRange();

	private String label;

	private Integer backgroundColor;

	private Double alpha;

	public IDataRange getDataRange() {
		return dataRange;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(final String label) {
		// The old value is read before the field is overwritten so the event can carry both; the
		// other two setters follow the same order.
		String old = this.label;
		this.label = label;
		firePropertyChange(Properties.LABEL, old, label);
	}

	public Integer getBackgroundColor() {
		return backgroundColor;
	}

	public void setBackgroundColor(final Integer backgroundColor) {
		Integer old = this.backgroundColor;
		this.backgroundColor = backgroundColor;
		firePropertyChange(Properties.BACKGROUND_COLOR, old, backgroundColor);
	}

	public Double getAlpha() {
		return alpha;
	}

	public void setAlpha(final Double alpha) {
		Double old = this.alpha;
		this.alpha = alpha;
		firePropertyChange(Properties.ALPHA, old, alpha);
	}
}
