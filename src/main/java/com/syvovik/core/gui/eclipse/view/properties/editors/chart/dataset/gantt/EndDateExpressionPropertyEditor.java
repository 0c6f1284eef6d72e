/*
 * Edits the end date expression of one series in a chart's Gantt dataset. The property element it
 * reports is the dataset's whole series container. The series actually read or written is the
 * single element of the current selection. The ReportElement overrides cast to IChart and delegate
 * to the chart overloads, which resolve the series through getSelectedSeries. Without exactly one
 * selected series, reading yields null and writing does nothing.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.chart.dataset.gantt;

import com.syvovik.AbstractExpressionPropertyEditor;
import com.syvovik.model.basic.IPropertyElement;
import com.syvovik.model.expressions.Expression;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.chart.dataset.IGanttDataset;
import com.syvovik.model.structure.chart.dataset.series.IGanttSeries;
import com.syvovik.ElementKey;

import java.util.Date;
import java.util.Map;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;

@ElementKey(elementKey = "com.syvovik.chart.dataset.gantt.series")
public final class EndDateExpressionPropertyEditor extends AbstractExpressionPropertyEditor
{
	// label list


	private static final String [] labels = new String [] {"", ""};


	/**
	 * Creates an instance of {@link EndDateExpressionPropertyEditor}.
	 */
	public EndDateExpressionPropertyEditor()
	{
		// The property key ties this editor to the end date field of IGanttSeries, which matches
		// the getter and setter used below.
		super("End date expression", IGanttSeries.Properties.END_DATE_EXPRESSION);
	}


	/**
	 * Returns the series container rather than one series, because the edited series comes from
	 * the selection, not from the chart.
	 */
	public final IPropertyElement getChartPropertyElement(final IChart chart)
	{
		// obtain result

		IPropertyElement result = this.getDatasetElements(chart);

		// return value

		return result;
	}

	/**
	 * The dataset is cast without a check, so a chart whose dataset is not an IGanttDataset throws
	 * ClassCastException here.
	 */
	private IPropertyElement getDatasetElements(final IChart chart)
	{
		// obtain result

		IGanttDataset dataset = (IGanttDataset)chart.getDataset();
		IPropertyElement result = dataset.getSeries();

		// return value

		return result;
	}

	/**
	 * Yields null when the selection does not hold exactly one series, so callers must cope with a
	 * missing expression.
	 */
	protected Expression getExpression(final IChart chart)
	{
		// declaration

		IGanttSeries series;

		// find selected series

		series = this.getSelectedSeries();

		// obtain value from series

		Expression value = null;
		if (series != null)
		{
			value = series.getEndDateExpression();
		}

		// return value

		return value;
	}

	/**
	 * Only a structured selection of size one gives a series; an empty or multi-element selection
	 * gives null. The cast throws ClassCastException if that one element is not an IGanttSeries.
	 */
	private IGanttSeries getSelectedSeries()
	{
		// declaration

		ISelection selection;
		IGanttSeries series;

		// initialize

		series = null;
		selection = this.getSelection();

		// read series from current selection

		if (selection != null && selection instanceof IStructuredSelection)
		{
			IStructuredSelection ss = (IStructuredSelection)selection;
			if (ss.size() == 1)
			{
				series = (IGanttSeries)ss.getFirstElement();
			}
		}

		// return series from current selection

		return series;
	}

	/**
	 * The expression is stored on the selected series, followed by a refresh; with no single
	 * selected series, neither happens.
	 */
	protected void setExpression(final IChart chart, final Expression expression, final Map<String, Object> values)
	{
		// declaration

		IGanttSeries series;

		// find selected series

		series = this.getSelectedSeries();

		// change expression on series

		if (series != null)
		{
			series.setEndDateExpression(expression);
			// refresh

			this.refresh();
		}
	}

	@Override
	protected String getValueClassName()
	{
		// End date expressions are expected to produce a java.util.Date, while the percent editor
		// asks for Double.
		return Date.class.getName();
	}

	@Override
	protected String getTitle()
	{
		return labels[1];
	}

	@Override
	public IPropertyElement getPropertyElement(final ReportElement reportElement)
	{
		// Any ReportElement that is not an IChart throws ClassCastException here, so this editor
		// only works for charts.
		return this.getChartPropertyElement((IChart)reportElement);
	}

	@Override
	protected Expression getExpression(final ReportElement reportElement)
	{
		return this.getExpression((IChart)reportElement);
	}

	@Override
	protected void setExpression(final ReportElement reportElement, final Expression expression, final Map values)
	{
		// The raw Map is handed on unchanged to the typed IChart overload.
		this.setExpression((IChart)reportElement, expression, values);
	}
}
