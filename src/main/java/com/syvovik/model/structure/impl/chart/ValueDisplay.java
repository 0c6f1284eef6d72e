/*
 * Describes how a value is displayed: one chart font, a color and a mask. Each setter fires a
 * property change with the old and new value. The font object is created once and never replaced,
 * and getFont, getTextFont and getValueFont all return it, so a change made through any of them
 * shows in all three.
 */
package com.syvovik.model.structure.impl.chart;

import com.syvovik.model.basic.AbstractPropertyElement;
import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IValueDisplay;

/**
 * How a meter or thermometer shows its value (JasperReports' valueDisplay).
 */
public class ValueDisplay extends AbstractPropertyElement implements IValueDisplay {

	private final ChartFont font = new ChartFont();

	private Integer color;

	private String mask;

	/** Makes the fonts fall back to the given chart font. */
	public void setParentFont(final ITextFont parentFont) {
		// Only the fallback of the existing font changes; the font object itself stays the same.
		font.setParentFont(parentFont);
	}

	@Override
	public ITextFont getFont() {
		return font;
	}

	@Override
	public ITextFont getTextFont() {
		return font;
	}

	@Override
	public ITextFont getValueFont() {
		return font;
	}

	@Override
	public Integer getColor() {
		return color;
	}

	@Override
	public void setColor(final Integer color) {
		Integer old = this.color;
		this.color = color;
		firePropertyChange(Properties.COLOR, old, color);
	}

	@Override
	public String getMask() {
		return mask;
	}

	@Override
	public void setMask(final String mask) {
		String old = this.mask;
		this.mask = mask;
		firePropertyChange(Properties.MASK, old, mask);
	}
}
