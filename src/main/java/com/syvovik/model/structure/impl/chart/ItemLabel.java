package com.syvovik.model.structure.impl.chart;

import com.syvovik.model.basic.AbstractPropertyElement;
import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IItemLabel;

/**
 * The item labels of a bar or pie plot (JasperReports' itemLabel).
 */
public class ItemLabel extends AbstractPropertyElement implements IItemLabel {

	private final ChartFont font = new ChartFont();

	private Integer textColor;

	/** Makes the fonts fall back to the given chart font. */
	public void setParentFont(final ITextFont parentFont) {
		font.setParentFont(parentFont);
	}

	@Override
	public ITextFont getFont() {
		return font;
	}

	@Override
	public ITextFont getLabelFont() {
		return font;
	}

	@Override
	public ITextFont getTextFont() {
		return font;
	}

	@Override
	public Integer getTextColor() {
		return textColor;
	}

	@Override
	public void setTextColor(final Integer color) {
		Integer old = textColor;
		textColor = color;
		firePropertyChange(Properties.LABEL_TEXT_COLOR, old, color);
	}
}
