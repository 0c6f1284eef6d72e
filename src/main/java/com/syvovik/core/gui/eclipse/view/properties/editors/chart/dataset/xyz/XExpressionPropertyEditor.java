/*
 * Edits the X expression of an XYZ chart series, and carries the xyz series element key. The
 * ReportElement overrides cast to IChart and delegate to the chart-typed methods. The value read
 * and written belongs to the one series selected in the viewer, not to anything taken from the
 * chart argument. Expressions are typed as Number, and a successful write is followed by refresh.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.chart.dataset.xyz;

import com.syvovik.AbstractExpressionPropertyEditor;
import com.syvovik.ElementKey;
import com.syvovik.model.basic.IPropertyElement;
import com.syvovik.model.expressions.Expression;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.chart.dataset.IXYZDataset;
import com.syvovik.model.structure.chart.dataset.series.IXYZSeries;

import java.util.Map;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;

@ElementKey(elementKey = "com.syvovik.chart.dataset.xyz.series")
public final class XExpressionPropertyEditor extends AbstractExpressionPropertyEditor
{
	private static final String propertyName;
	
	static
	{
		// Runs once at class load. With this key table, position 3 uses slot 3 (118) and position
		// 5 wraps to slot 0 (42).
		final char[] chars = "".toCharArray();
		int position = 0;
		// each character is XOR-ed with a rotating five-value key
		while (position < chars.length)
		{
			final int key;
			switch (position % 5)
			{
				case 0:
					key = 42;
					break;
				case 1:
					key = 34;
					break;
				case 2:
					key = 89;
					break;
				case 3:
					key = 118;
					break;
				default:
					key = 116;
					break;
			}
			chars[position] = (char) (chars[position] ^ key);
			position++;
		}
		propertyName = new String(chars).intern();
	}
	
	public XExpressionPropertyEditor()
	{
		super("X expression", IXYZSeries.Properties.X_EXPRESSION);
	}
	
	public IPropertyElement getPropertyElement(final IChart element)
	{
		return getDatasetPropertyElement(element);
	}
	
	private IPropertyElement getDatasetPropertyElement(final IChart element)
	{
		// Requires the chart's dataset to be an IXYZDataset, or the cast throws
		// ClassCastException.
		return ((IXYZDataset) element.getDataset()).getSeriesList();
	}
	
	protected Expression getSeriesExpression(final IChart element)
	{
		Expression ret = null;
		final IXYZSeries selectedSeries = getSelectedSeries();
		if (selectedSeries != null)
		{
			ret = selectedSeries.getXExpression();
		}
		return ret;
	}
	
	/**
	 * Null for an empty, multiple, null or non-structured selection. A single element is cast to
	 * IXYZSeries without a check.
	 */
	private IXYZSeries getSelectedSeries()
	{
		IXYZSeries ret = null;
		final ISelection selection = getSelection();
		if (selection != null && selection instanceof IStructuredSelection)
		{
			IStructuredSelection structuredSelelction = (IStructuredSelection) selection;
			if (structuredSelelction.size() == 1)
			{
				ret = (IXYZSeries) structuredSelelction.getFirstElement();
			}
		}
		return ret;
	}
	
	/**
	 * The chart and changes arguments are ignored. When no single series is selected the call
	 * changes nothing and does not refresh.
	 */
	protected void setSeriesExpression(final IChart element, final Expression expression,
			final Map<String, Object> changes)
	{
		final IXYZSeries selectedSeries = getSelectedSeries();
		if (selectedSeries != null)
		{
			selectedSeries.setXExpression(expression);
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
