package com.syvovik.model.structure.impl.chart;

import com.syvovik.model.basic.AbstractPropertyElement;
import com.syvovik.model.expressions.Expression;
import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.format.IValueAxis;
import com.syvovik.model.structure.chart.format.IXAxis;
import com.syvovik.model.structure.chart.format.IYAxis;

/**
 * An axis of a plot: label expression, label font and tick label font (the fonts fall back to the chart's font).
 */
public class ChartAxis extends AbstractPropertyElement implements IValueAxis, IXAxis, IYAxis {

	private final ChartFont labelFont = new ChartFont();

	private final ChartFont tickLabelFont = new ChartFont();

	private Expression labelExpression;

	/** Makes the fonts fall back to the given chart font. */
	public void setParentFont(final ITextFont parentFont) {
		labelFont.setParentFont(parentFont);
		tickLabelFont.setParentFont(parentFont);
	}

	@Override
	public Expression getLabelExpression() {
		return labelExpression;
	}

	@Override
	public void setLabelExpression(final Expression expression) {
		Expression old = labelExpression;
		labelExpression = expression;
		firePropertyChange(Properties.LABEL_EXPRESSION, old, expression);
	}

	@Override
	public ITextFont getLabelFont() {
		return labelFont;
	}

	@Override
	public ITextFont getFont() {
		return labelFont;
	}

	@Override
	public ITextFont getTextFont() {
		return labelFont;
	}

	@Override
	public ITextFont getTickLabelFont() {
		return tickLabelFont;
	}
}
