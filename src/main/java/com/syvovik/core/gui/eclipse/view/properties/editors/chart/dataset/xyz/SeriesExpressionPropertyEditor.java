/*
 * Edits the series expression of an XYZ chart series, whose values are typed as Comparable rather
 * than Number. The class carries the xyz series element key and Enabled set to false. As in the
 * sibling X, Y and Z editors, the ReportElement overrides cast the element to IChart and delegate.
 * Get and set both act on the single series taken from the viewer selection. The title is the
 * second entry of the labels array, which is built when the class loads.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.chart.dataset.xyz;

import com.syvovik.AbstractExpressionPropertyEditor;
import com.syvovik.ElementKey;
import com.syvovik.Enabled;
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
@Enabled(enabled = false)
public final class SeriesExpressionPropertyEditor extends AbstractExpressionPropertyEditor
{
	private static final String[] labels;

	/**
	 * Each encoded entry is transformed on its own and stored at the same index, so labels[1] in
	 * getTitle reads the result of the second entry.
	 */
	static
	{
		final String[] decoded = new String[2];
		final String[] encoded = { "", "" };
		for (int index = 0; index < encoded.length; index++)
		{
			final char[] chars = encoded[index].toCharArray();
			// position restarts at zero for each entry, so every string begins again at key slot
			// 0.
			int position = 0;
			// each character is XOR-ed with a rotating five-value key
			while (position < chars.length)
			{
				final int key;
				switch (position % 5)
				{
					case 0:
						key = 118;
						break;
					case 1:
						key = 59;
						break;
					case 2:
						key = 93;
						break;
					case 3:
						key = 20;
						break;
					default:
						key = 19;
						break;
				}
				chars[position] = (char) (chars[position] ^ key);
				position++;
			}
			decoded[index] = new String(chars).intern();
		}
		labels = decoded;
	}
	
	public SeriesExpressionPropertyEditor()
	{
		super("Series expression", IXYZSeries.Properties.SERIES_EXPRESSION);
	}
	
	public IPropertyElement getPropertyElement(final IChart element)
	{
		return getDatasetPropertyElement(element);
	}
	
	private IPropertyElement getDatasetPropertyElement(final IChart element)
	{
		// Assumes an IXYZDataset; a chart holding another dataset type throws ClassCastException.
		return ((IXYZDataset) element.getDataset()).getSeriesList();
	}
	
	protected Expression getSeriesExpression(final IChart element)
	{
		Expression ret = null;
		final IXYZSeries selectedSeries = getSelectedSeries();
		if (selectedSeries != null)
		{
			ret = selectedSeries.getSeriesExpression();
		}
		return ret;
	}
	
	/**
	 * Returns null unless the selection is structured and holds exactly one element. That element
	 * is cast to IXYZSeries unchecked.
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
	 * Without a single selected series nothing is stored and refresh is skipped; the chart and
	 * changes arguments are unused.
	 */
	protected void setSeriesExpression(final IChart element, final Expression expression,
			final Map<String, Object> changes)
	{
		final IXYZSeries selectedSeries = getSelectedSeries();
		if (selectedSeries != null)
		{
			selectedSeries.setSeriesExpression(expression);
			refresh();
		}
	}
	
	@Override
	protected String getTitle()
	{
		return labels[1];
	}
	
	@Override
	protected String getValueClassName()
	{
		// Series expressions are typed against Comparable, the same type the series dialog in
		// XYZSeriesPropertyEditor offers.
		return Comparable.class.getName();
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
