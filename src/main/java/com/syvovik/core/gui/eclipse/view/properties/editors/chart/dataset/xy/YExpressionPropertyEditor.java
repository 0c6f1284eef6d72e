/*
 * Edits the Y expression of an XY chart series, and carries the xy series element key through
 * ElementKey. The ReportElement overrides cast the element to IChart and pass it to the
 * chart-typed methods. Reads and writes both go through getSelectedSeries, which takes the series
 * from the current viewer selection. The chart is used only to reach the dataset's series list.
 * Values are typed as Number.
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
public final class YExpressionPropertyEditor extends AbstractExpressionPropertyEditor
{
	public static int counter = 0;
	
	private static final String propertyName;
	
	/**
	 * Runs once when the class loads. position % 5 picks one of five key slots, so position 7 uses
	 * slot 2 (125) and position 10 wraps back to slot 0 (27).
	 */
	static
	{
		final char[] chars = "".toCharArray();
		int position = 0;
		// each character is XOR-ed with a rotating five-value key
		while (position < chars.length)
		{
			final int key;
			switch (position % 5)
			{
				case 0:
					key = 27;
					break;
				case 1:
					key = 17;
					break;
				case 2:
					key = 125;
					break;
				case 3:
					key = 79;
					break;
				default:
					key = 21;
					break;
			}
			// XOR of a char and an int yields an int, so the cast keeps its low 16 bits as the new
			// character.
			chars[position] = (char) (chars[position] ^ key);
			position++;
		}
		propertyName = new String(chars).intern();
	}
	
	public YExpressionPropertyEditor()
	{
		super("Y expression", IXYSeries.Properties.Y_EXPRESSION);
	}
	
	public IPropertyElement getPropertyElement(final IChart element)
	{
		return getDatasetPropertyElement(element);
	}
	
	private IPropertyElement getDatasetPropertyElement(final IChart element)
	{
		// The cast assumes the chart's dataset is an IXYDataset; any other dataset type throws
		// ClassCastException.
		return ((IXYDataset) element.getDataset()).getSeriesList();
	}
	
	protected Expression getSeriesExpression(final IChart element)
	{
		Expression ret = null;
		final IXYSeries selectedSeries = getSelectedSeries();
		if (selectedSeries != null)
		{
			ret = selectedSeries.getYExpression();
		}
		return ret;
	}
	
	/**
	 * Gives a series only when exactly one element is selected. An empty selection, a
	 * multi-selection, a null selection or a non-structured selection each give null.
	 */
	private IXYSeries getSelectedSeries()
	{
		IXYSeries ret = null;
		final ISelection selection = getSelection();
		if (selection != null && selection instanceof IStructuredSelection)
		{
			IStructuredSelection structuredSelelction = (IStructuredSelection) selection;
			if (structuredSelelction.size() == 1)
			{
				// The element is cast without a check, so a selected object that is not an
				// IXYSeries throws ClassCastException.
				ret = (IXYSeries) structuredSelelction.getFirstElement();
			}
		}
		return ret;
	}
	
	/**
	 * The chart and changes arguments are not read. With no single selected series the call does
	 * nothing, not even a refresh.
	 */
	protected void setSeriesExpression(final IChart element, final Expression expression,
			final Map<String, Object> changes)
	{
		final IXYSeries selectedSeries = getSelectedSeries();
		if (selectedSeries != null)
		{
			selectedSeries.setYExpression(expression);
			refresh();
		}
	}
	
	@Override
	protected String getValueClassName()
	{
		return Number.class.getName();
	}
	
	@Override
	protected String getTitle()
	{
		return "";
	}
	
	@Override
	public IPropertyElement getPropertyElement(final ReportElement element)
	{
		return getPropertyElement((IChart) element);
	}
	
	@Override
	protected Expression getExpression(final ReportElement element)
	{
		return getSeriesExpression((IChart) element);
	}
	
	@Override
	protected void setExpression(final ReportElement element, final Expression expression,
			final Map changes)
	{
		setSeriesExpression((IChart) element, expression, changes);
	}
}
