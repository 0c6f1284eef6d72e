/*
 * Edits the value expression of one time series inside a chart's time-series dataset, using the
 * shared expression property editor base. Each ReportElement override casts the element to IChart
 * and forwards it to the matching IChart overload. The property element shown is the dataset's
 * series container. The expression that is read or written belongs to the series picked in the
 * current selection. Both reads and writes need a structured selection holding exactly one
 * element; otherwise the getter yields null and the setter does nothing. Expressions are typed as
 * Number.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.chart.dataset.timeseries;

import com.syvovik.AbstractExpressionPropertyEditor;
import com.syvovik.Enabled;
import com.syvovik.ElementKey;
import com.syvovik.model.basic.IPropertyElement;
import com.syvovik.model.expressions.Expression;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.chart.dataset.ITimeSeriesDataset;
import com.syvovik.model.structure.chart.dataset.series.ITimeSeries;

import java.util.Map;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;

@Enabled(enabled = false)
@ElementKey(elementKey = "com.syvovik.chart.dataset.time.series")
public final class ValueExpressionPropertyEditor extends AbstractExpressionPropertyEditor {

	public static boolean enabled;

	private static final String[] STRINGS = { decode(""), decode("") };

	// Decodes an obfuscated string constant by XOR-ing each character with a rotating key.
	private static String decode(String text) {
		// An empty input is returned unchanged. The do-while body runs once before its test, so
		// without this guard it would touch index 0 of an empty array and throw
		// ArrayIndexOutOfBoundsException.
		if (text.length() == 0) return text;

		char[] chars = text.toCharArray();
		int index = 0;
		do {
			int mask;
			// The key repeats every five characters. For example, index 7 gives 7 % 5 = 2, so that
			// character is XOR-ed with 36.
			switch (index % 5) {
				case 0:
					mask = 120;
					break;
				case 1:
					mask = 111;
					break;
				case 2:
					mask = 36;
					break;
				case 3:
					mask = 112;
					break;
				default:
					mask = 117;
					break;
			}
			chars[index] = (char) (chars[index] ^ mask);
			index++;
		} while (index < chars.length);

		return new String(chars).intern();
	}

    public ValueExpressionPropertyEditor() {
		super("Value expression", ITimeSeries.Properties.VALUE_EXPRESSION);
	}

	public IPropertyElement getPropertyElement(IChart chart) {

		return getDatasetProperty(chart);
	}

	private IPropertyElement getDatasetProperty(IChart chart) {
		
		// The cast requires the chart's dataset to be an ITimeSeriesDataset; any other dataset
		// type throws ClassCastException here.
		ITimeSeriesDataset dataset = (ITimeSeriesDataset) chart.getDataset();
		return dataset.getSeries();
	}

	protected Expression getExpression(IChart chart) {
		
		Expression expression = null;
		
		// When there is no single selected series, null is returned instead of any earlier
		// expression.
		ITimeSeries series = getSelectedSeries();
		if (series != null) {

			expression = series.getValueExpression();
		}

		return expression;
	}

	private ITimeSeries getSelectedSeries() {
		
		ITimeSeries series = null;
		ISelection selection = getSelection();
		// An empty or multi-element selection, or a selection that is not structured, leaves
		// series null.
		if ((selection != null) && ((selection instanceof IStructuredSelection))) {
			
			IStructuredSelection structuredSelection = (IStructuredSelection) selection;

			if (structuredSelection.size() == 1) {
				
				// The lone selected element must be a time series; any other type throws
				// ClassCastException.
				series = (ITimeSeries) structuredSelection.getFirstElement();
			}
		}

		return series;
	}

	protected void setExpression(IChart element, Expression expression, Map<String, Object> optionMap) {
	
		ITimeSeries series = getSelectedSeries();
		if (series != null) {

			series.setValueExpression(expression);		
			
			// refresh() runs only after a write succeeds. With no single selected series, nothing
			// is stored and nothing is refreshed.
			refresh();
		}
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
		
		// Any element that is not an IChart throws ClassCastException before the chart overload is
		// reached; the other two ReportElement overrides follow the same pattern.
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
