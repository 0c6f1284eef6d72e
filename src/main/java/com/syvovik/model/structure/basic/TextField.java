package com.syvovik.model.structure.basic;

import com.syvovik.model.expressions.Expression;
import com.syvovik.model.structure.BooleanValue;
import com.syvovik.model.structure.IEvaluationTime;
import com.syvovik.model.structure.impl.HyperlinkImpl;
import com.syvovik.model.structure.link.IHyperlink;
import com.syvovik.model.structure.link.IHyperlinkContainer;

/**
 * A text field (JRXML {@code <textField>}): the value of an expression, formatted by a pattern, evaluated at an
 * evaluation time; it may print blank when the value is null and stretch when the text overflows.
 */
public class TextField extends TextElement implements IHyperlinkContainer {

	/** The ids of a text field's properties. */
	public enum Properties {
		TEXT_FIELD_EXPRESSION, PATTERN, IS_BLANK_WHEN_NULL, STRETCH_WITH_OVERFLOW, EVALUATION_TIME
	}

	/** The size a new text field gets. */
	public static final BasicReportElementFactory.Size defaultSize = BasicReportElementFactory.TEXT_FIELD_SIZE;

	private Expression expression;

	private String pattern;

	private BooleanValue blankWhenNull = new BooleanValue(Boolean.FALSE, true);

	private Boolean stretchWithOverflow = Boolean.FALSE;

	private final IEvaluationTime evaluationTime = BasicReportElementFactory.newEvaluationTime();

	public Expression getExpression() {
		return expression;
	}

	public void setExpression(final Expression expression) {
		Expression old = this.expression;
		this.expression = expression;
		firePropertyChange(Properties.TEXT_FIELD_EXPRESSION, old, expression);
	}

	@Override
	public String getText() {
		return expression == null ? null : expression.getText();
	}

	/** The text the designer shows: the expression's text, or nothing. */
	public String getDisplayText() {
		String text = getText();
		return text == null ? "" : text;
	}

	/** The format pattern, or {@code null} for none. */
	public String getPattern() {
		return pattern;
	}

	public void setPattern(final String pattern) {
		String old = this.pattern;
		this.pattern = pattern == null || pattern.isEmpty() ? null : pattern;
		firePropertyChange(Properties.PATTERN, old, this.pattern);
	}

	public BooleanValue getBlankWhenNull() {
		return blankWhenNull;
	}

	public BooleanValue getBooleanSetting() {
		return blankWhenNull;
	}

	public void setBlankWhenNull(final BooleanValue blankWhenNull) {
		BooleanValue old = this.blankWhenNull;
		this.blankWhenNull = blankWhenNull;
		firePropertyChange(Properties.IS_BLANK_WHEN_NULL, old, blankWhenNull);
	}

	public Boolean getStretchWithOverflow() {
		return stretchWithOverflow;
	}

	public void setStretchWithOverflow(final Boolean stretch) {
		Boolean old = stretchWithOverflow;
		stretchWithOverflow = stretch == null ? Boolean.FALSE : stretch;
		firePropertyChange(Properties.STRETCH_WITH_OVERFLOW, old, stretchWithOverflow);
	}

	public IEvaluationTime getEvaluationTime() {
		return evaluationTime;
	}

	private final IHyperlink hyperlink = new HyperlinkImpl();

	@Override
	public IHyperlink getHyperlink() {
		return hyperlink;
	}
}
