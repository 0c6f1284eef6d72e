/*
 * Holds a dataset variable's settings: its value expression, its initial expression, its
 * calculation type and its reset and increment scopes. Each starts at an empty expression or a
 * default until it is set. Each of these five setters keeps the old value, stores the new one and
 * then passes both to firePropertyChange with the matching id. The name, value class and
 * description come from TypedIdentifier, which has its own Properties enum for those ids.
 */
package com.syvovik.model.structure;

import com.syvovik.model.expressions.Expression;
import com.syvovik.model.expressions.JasperExpression;

/**
 * A variable of a dataset (JRXML {@code <variable>}): the expression it calculates, the calculation, the scopes it is
 * reset and incremented at, and its initial value expression.
 */
public class Variable extends TypedIdentifier {

	/** The ids of a variable's own properties. */
	public enum Properties {
		/**
		 * Inside this class these ids hide TypedIdentifier.Properties, so an unqualified
		 * Properties here names the variable's own ids.
		 */
		EXPRESSION, INITIAL_EXPRESSION, CALCULATION_TYPE, CALCULATION_SCOPE, INCREMENT_SCOPE
	}

	private Expression expression = JasperExpression.EMPTY;

	private Expression initialExpression = JasperExpression.EMPTY;

	private CalculationTypes calculationType = CalculationTypes.NOTHING;

	private CalculationScope calculationScope = CalculationScope.DEFAULT;

	private IncrementScope incrementScope = IncrementScope.DEFAULT;

	private String defaultValue = "";

	public Variable(final IdentifierCollection<?> collection, final String name) {
		super(collection, name);
	}

	/**
	 * Assigns the fields directly, so building a variable this way fires no property events; null
	 * arguments replace the defaults as they are.
	 */
	public Variable(final IdentifierCollection<?> collection, final String name, final Expression expression,
			final CalculationScope calculationScope, final IncrementScope incrementScope,
			final Expression initialExpression, final CalculationTypes calculationType) {
		super(collection, name);
		this.expression = expression;
		this.calculationScope = calculationScope;
		this.incrementScope = incrementScope;
		this.initialExpression = initialExpression;
		this.calculationType = calculationType;
	}

	@Override
	public int getType() {
		return VARIABLE;
	}

	public Expression getExpression() {
		return expression;
	}

	public void setExpression(final Expression expression) {
		Expression old = this.expression;
		this.expression = expression;
		// The event fires after the assignment, so a listener that calls getExpression during the
		// event already sees the new expression.
		firePropertyChange(Properties.EXPRESSION, old, expression);
	}

	public Expression getInitialExpression() {
		return initialExpression;
	}

	public void setInitialExpression(final Expression initialExpression) {
		Expression old = this.initialExpression;
		this.initialExpression = initialExpression;
		firePropertyChange(Properties.INITIAL_EXPRESSION, old, initialExpression);
	}

	/** Sets the value expression (short form used by the variable dialog's assign command). */
	public void a(final Expression expression) {
		setExpression(expression);
	}

	public CalculationTypes getCalculationType() {
		return calculationType;
	}

	public void setCalculationType(final CalculationTypes calculationType) {
		CalculationTypes old = this.calculationType;
		this.calculationType = calculationType;
		firePropertyChange(Properties.CALCULATION_TYPE, old, calculationType);
	}

	public CalculationScope getCalculationScope() {
		return calculationScope;
	}

	public void setCalculationScope(final CalculationScope calculationScope) {
		CalculationScope old = this.calculationScope;
		this.calculationScope = calculationScope;
		firePropertyChange(Properties.CALCULATION_SCOPE, old, calculationScope);
	}

	public IncrementScope getIncrementScope() {
		return incrementScope;
	}

	public void setIncrementScope(final IncrementScope incrementScope) {
		IncrementScope old = this.incrementScope;
		this.incrementScope = incrementScope;
		firePropertyChange(Properties.INCREMENT_SCOPE, old, incrementScope);
	}

	/** The text of the value shown for the variable before it is calculated. */
	public String getDefaultValue() {
		return defaultValue;
	}

	/**
	 * Unlike the other setters this fires no property change, so listeners are not told when the
	 * default text changes.
	 */
	public void setDefaultValue(final String defaultValue) {
		this.defaultValue = defaultValue;
	}

	/**
	 * Gives the same answer as isSystemDefined, isBuiltin and isHidden in TypedIdentifier.
	 */
	public boolean isSystem() {
		return isSystemDefined();
	}
}
