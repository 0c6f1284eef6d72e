package com.syvovik.model.structure.impl.crosstab;

import com.syvovik.model.expressions.JasperExpression;
import com.syvovik.model.structure.CalculationTypes;

/**
 * A measure of a crosstab (JRXML {@code <measure>}): a value computed for every cell from the records that fall in
 * it, by the calculation of its expression's values. Its value class is its expression's.
 */
public class CrosstabMeasure {

	private String name;

	private JasperExpression expression;

	private CalculationTypes calculation = CalculationTypes.NOTHING;

	public CrosstabMeasure(final String name, final JasperExpression expression, final CalculationTypes calculation) {
		this.name = name;
		this.expression = expression;
		setCalculation(calculation);
	}

	public String getName() {
		return name;
	}

	public void setName(final String name) {
		this.name = name;
	}

	/** The expression whose values are calculated; its value class is the measure's. */
	public JasperExpression getExpression() {
		return expression;
	}

	public void setExpression(final JasperExpression expression) {
		this.expression = expression;
	}

	/** The class of the measure's values: that of its expression. */
	public String getValueClassName() {
		return expression == null ? Object.class.getName() : expression.getValueClassName();
	}

	public CalculationTypes getCalculation() {
		return calculation;
	}

	public void setCalculation(final CalculationTypes calculation) {
		this.calculation = calculation == null ? CalculationTypes.NOTHING : calculation;
	}

	@Override
	public String toString() {
		return name;
	}
}
