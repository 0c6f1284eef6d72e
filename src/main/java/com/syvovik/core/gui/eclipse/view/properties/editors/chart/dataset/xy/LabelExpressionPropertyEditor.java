/*
 * Edits the label expression of one XY series inside a chart's XY dataset. The ReportElement
 * overrides cast to IChart and forward to IChart overloads. The property element is the dataset's
 * series container. The label expression itself is read from, or written to, the one series in the
 * current structured selection. If the selection is not structured, or holds zero or several
 * elements, getExpression returns null and setExpression changes nothing. getValueClassName is not
 * overridden here, so the base class decides the expression's value type.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.chart.dataset.xy;

import com.syvovik.AbstractExpressionPropertyEditor;
import com.syvovik.ElementKey;
import com.syvovik.model.basic.IPropertyElement;
import com.syvovik.model.expressions.Expression;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.chart.dataset.IXYDataset;
import com.syvovik.model.structure.chart.dataset.series.IXYSeries;

import java.util.Map;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;

@ElementKey(elementKey = "com.syvovik.chart.dataset.xy.series")
public final class LabelExpressionPropertyEditor extends AbstractExpressionPropertyEditor {

	private static final String[] STRINGS = { decode(""), decode("") };

	// Decodes an obfuscated string constant by XOR-ing each character with a rotating key.
	private static String decode(String text) {
		// Prevents the do-while from reading index 0 of an empty array.
		if (text.length() == 0) return text;

		char[] chars = text.toCharArray();
		int index = 0;
		do {
			int mask;
			// For example, index 3 gives 3 % 5 = 3, so that character is XOR-ed with 90.
			switch (index % 5) {
				case 0:
					mask = 12;
					break;
				case 1:
					mask = 113;
					break;
				case 2:
					mask = 57;
					break;
				case 3:
					mask = 90;
					break;
				default:
					mask = 7;
					break;
			}
			chars[index] = (char) (chars[index] ^ mask);
			index++;
		} while (index < chars.length);

		return new String(chars).intern();
	}

    public LabelExpressionPropertyEditor() {
		super("Label expression", IXYSeries.Properties.LABEL_EXPRESSION);
	}

	public IPropertyElement getPropertyElement(IChart chart) {

		return getDatasetProperty(chart);
	}

	private IPropertyElement getDatasetProperty(IChart chart) {
		
		// Any dataset that is not an IXYDataset throws ClassCastException here.
		IXYDataset dataset = (IXYDataset) chart.getDataset();
		return dataset.getSeries();
	}

	protected Expression getExpression(IChart chart) {
		
		Expression expression = null;
		
		// A null series means there is no usable single selection, and null is then returned as
		// the expression.
		IXYSeries series = getSelectedSeries();
		if (series != null) {

			expression = series.getLabelExpression();
		}

		return expression;
	}

	private IXYSeries getSelectedSeries() {
		
		IXYSeries series = null;
		ISelection selection = getSelection();
		if ((selection != null) && ((selection instanceof IStructuredSelection))) {
			
			IStructuredSelection structuredSelection = (IStructuredSelection) selection;

			if (structuredSelection.size() == 1) {
				
				// The single selected element must be an IXYSeries, or the cast throws
				// ClassCastException.
				series = (IXYSeries) structuredSelection.getFirstElement();
			}
		}

		return series;
	}

	protected void setExpression(IChart element, Expression expression, Map<String, Object> optionMap) {
	
		IXYSeries series = getSelectedSeries();
		if (series != null) {

			series.setLabelExpression(expression);		
			
			// refresh() follows only a successful write; without one selected series, the call is
			// skipped.
			refresh();
		}
	}

	@Override
	protected String getTitle() {
		
		// The title comes from the first STRINGS entry, not the second.
		return STRINGS[0];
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
