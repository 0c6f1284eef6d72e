/*
 * Edits the value expression that a chart's value dataset holds directly, using the shared
 * expression property editor base. Each ReportElement override casts to IChart and delegates to an
 * IChart overload. Those overloads all go through getDataset, which casts the chart's dataset to
 * IValueDataset. No selection is consulted: the dataset is both the property element and the
 * holder of the expression. Setting stores the expression without calling refresh. Expressions are
 * typed as Number.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.chart.dataset.value;

import com.syvovik.AbstractExpressionPropertyEditor;
import com.syvovik.model.basic.IPropertyElement;
import com.syvovik.model.expressions.Expression;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.chart.dataset.IValueDataset;

import java.util.Map;

public final class ValueExpressionPropertyEditor extends AbstractExpressionPropertyEditor {

	public static int counter;

	private static final String[] STRINGS = { decode(""), decode("") };

	// Decodes an obfuscated string constant by XOR-ing each character with a rotating key.
	private static String decode(String text) {
		// Needed because the do-while would otherwise read index 0 of an empty array.
		if (text.length() == 0) return text;

		char[] chars = text.toCharArray();
		int index = 0;
		do {
			int mask;
			// For example, index 9 gives 9 % 5 = 4, which falls to the default mask of 91.
			switch (index % 5) {
				case 0:
					mask = 107;
					break;
				case 1:
					mask = 75;
					break;
				case 2:
					mask = 120;
					break;
				case 3:
					mask = 69;
					break;
				default:
					mask = 91;
					break;
			}
			chars[index] = (char) (chars[index] ^ mask);
			index++;
		} while (index < chars.length);

		return new String(chars).intern();
	}

    public ValueExpressionPropertyEditor() {
		super("Value expression", IValueDataset.Properties.VALUE_EXPRESSION);
	}

	public IPropertyElement getPropertyElement(IChart chart) {
	
		return getDataset(chart);
	}
	
	protected Expression getExpression(IChart chart) {
		
		IValueDataset dataset = getDataset(chart);
		return dataset.getValueExpression();
	}

	private IValueDataset getDataset(IChart chart) {
		
		// A dataset that is not an IValueDataset throws ClassCastException. A null dataset passes
		// the cast, and the callers then throw NullPointerException when they call methods on it.
		return (IValueDataset) chart.getDataset();
	}

	protected void setExpression(IChart element, Expression expression, Map<String, Object> optionMap) {
	
		IValueDataset dataset = getDataset(element);
		// The write goes straight to the dataset, and no refresh call follows it.
		dataset.setValueExpression(expression);
	}

	@Override
	protected String getValueClassName() {
		
		return Number.class.getName();
	}

	@Override
	protected String getTitle() {
		
		return STRINGS[1];
	}

	@Override
	public IPropertyElement getPropertyElement(ReportElement element) {
		
		return getPropertyElement((IChart) element);
	}

	@Override
	protected Expression getExpression(ReportElement element) {

		return getExpression((IChart) element);
	}

	@Override
	protected void setExpression(ReportElement element, Expression expression, Map optionMap) {
		
		setExpression((IChart) element, expression, optionMap);
	}
}
