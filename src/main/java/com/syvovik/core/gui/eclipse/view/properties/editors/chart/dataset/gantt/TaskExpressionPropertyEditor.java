/*
 * Edits the task expression of the Gantt series that is the only element of the current selection.
 * The ReportElement overrides cast to IChart and pass to chart overloads, which work on the series
 * from getSelectedSeries rather than on the chart. With no single series selected, reads give null
 * and writes change nothing. It also holds a static counter that StartDateExpressionPropertyEditor
 * updates.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.chart.dataset.gantt;

import com.syvovik.AbstractExpressionPropertyEditor;
import com.syvovik.ElementKey;
import com.syvovik.model.basic.IPropertyElement;
import com.syvovik.model.expressions.Expression;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.chart.dataset.IGanttDataset;
import com.syvovik.model.structure.chart.dataset.series.IGanttSeries;

import java.util.Map;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;

@ElementKey(elementKey = "com.syvovik.chart.dataset.gantt.series")
public final class TaskExpressionPropertyEditor extends AbstractExpressionPropertyEditor
{
	/**
	 * Public static counter that StartDateExpressionPropertyEditor increments on each read while
	 * DebugFlags.enabled is set; nothing in this class changes it.
	 */
	public static int usageCount;

	public TaskExpressionPropertyEditor()
	{
		super("Task expression", IGanttSeries.Properties.TASK_EXPRESSION);
	}

	public IPropertyElement getPropertyElement(IChart chart)
	{
		return getDatasetPropertyElement(chart);
	}

	private IPropertyElement getDatasetPropertyElement(IChart chart)
	{
		// Throws ClassCastException when the chart's dataset is not an IGanttDataset.
		return ((IGanttDataset) chart.getDataset()).getSeriesPropertyElement();
	}

	protected Expression getChartExpression(IChart chart)
	{
		IGanttSeries series = getSelectedSeries();
		return series != null ? series.getTaskExpression() : null;
	}

	private IGanttSeries getSelectedSeries()
	{
		ISelection selection = getSelection();
		// A selection yields a series only if it is structured and has size exactly 1; otherwise
		// the result is null.
		if (selection != null && selection instanceof IStructuredSelection)
		{
			IStructuredSelection structuredSelection = (IStructuredSelection) selection;
			if (structuredSelection.size() == 1)
			{
				// Throws ClassCastException if that element is not an IGanttSeries.
				return (IGanttSeries) structuredSelection.getFirstElement();
			}
		}
		return null;
	}

	protected void setChartExpression(IChart chart, Expression expression, Map<String, Object> params)
	{
		IGanttSeries series = getSelectedSeries();
		if (series != null)
		{
			series.setTaskExpression(expression);
			// Refreshes only after storing the new expression; when no single series is selected,
			// the call returns without effect.
			refresh();
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.syvovik.AbstractExpressionPropertyEditor#getLabel()
	 */
	@Override
	protected String getTitle()
	{
		// Uses slot 1 of the table built in the static block below.
		return strings[1];
	}

    @Override
    public IPropertyElement getPropertyElement(ReportElement element)
    {
        // The element must be an IChart, or the cast throws ClassCastException.
        return getPropertyElement((IChart)element);
    }
    
    @Override
    protected Expression getExpression(ReportElement element)
    {
        return getChartExpression((IChart)element);
    }
    
    @Override
    protected void setExpression(ReportElement element, Expression expression, Map params)
    {
        setChartExpression((IChart)element, expression, params);
    }
    
    private static final String strings[];
	static 
	{
		// Every character is XORed with a mask picked by its index modulo 5, cycling through 98,
		// 42, 127, 76 and 27, so index 5 reuses 98. The decoded text is interned into strings at
		// the same index.
		String[] encoded = new String[] { "", "" };
		strings = new String[2];
		for(int i=0; i<strings.length; i++)
		{
			char[] chars = encoded[i].toCharArray();
			int index = 0;
			while(index < chars.length)
			{
				int mask;
				switch (index % 5)
				{
					case 0:
						mask = 98;
						break;
					case 1:
						mask = 42;
						break;
					case 2:
						mask = 127;
						break;
					case 3:
						mask = 76;
						break;
					default:
						mask = 27;
						break;
				}
				chars[index] ^= mask;
				index++;
			}
			strings[i] = new String(chars).intern();
		}
	}
}
