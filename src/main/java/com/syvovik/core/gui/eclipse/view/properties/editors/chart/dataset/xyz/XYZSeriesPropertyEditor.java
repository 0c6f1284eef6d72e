/*
 * Provides the table-list editor for the series of an XYZ chart. getPropertyValue exposes the
 * dataset's series list, and each row shows a series' series expression. createElement opens an
 * expression dialog limited to Comparable and builds an XYZSeries only when the user confirms. It
 * shares static state with the Z editor: it reads ZExpressionPropertyEditor.toggleState and, when
 * no series is created, may flip DebugFlags.active.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.chart.dataset.xyz;

import com.syvovik.TableListEditor;
import com.syvovik.core.gui.DebugFlags;
import com.syvovik.core.shared.ui.ExpressionEditorDialog;
import com.syvovik.model.expressions.JasperExpression;
import com.syvovik.model.structure.IListContainer;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.chart.dataset.IXYZDataset;
import com.syvovik.model.structure.chart.dataset.series.IXYZSeries;
import com.syvovik.model.structure.impl.chart.dataset.series.XYZSeries;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.widgets.Display;

public final class XYZSeriesPropertyEditor extends TableListEditor<IChart, IXYZSeries>
{
	private static final String[] labels;

	static
	{
		final String[] decoded = new String[2];
		final String[] encoded = { "", "" };
		for (int index = 0; index < encoded.length; index++)
		{
			final char[] chars = encoded[index].toCharArray();
			int position = 0;
			// each character is XOR-ed with a rotating five-value key
			while (position < chars.length)
			{
				final int key;
				switch (position % 5)
				{
					case 0:
						key = 15;
						break;
					case 1:
						key = 65;
						break;
					case 2:
						key = 18;
						break;
					case 3:
						key = 95;
						break;
					default:
						key = 91;
						break;
				}
				chars[position] = (char) (chars[position] ^ key);
				position++;
			}
			decoded[index] = new String(chars).intern();
		}
		labels = decoded;
	}

	public XYZSeriesPropertyEditor()
	{
		super("Series");
	}

	@Override
	public IListContainer<IXYZSeries> getPropertyValue(final IChart element)
	{
		// The cast requires an IXYZDataset on the chart; otherwise it throws ClassCastException.
		return ((IXYZDataset) element.getDataset()).getSeriesList();
	}

	@Override
	protected Object getValue(final IXYZSeries series, final String property)
	{
		// The property argument is not read, so every column shows the series expression.
		return series.getSeriesExpression();
	}

	@Override
	protected IXYZSeries createElement()
	{
		// Captured before the dialog opens, so a change to toggleState while the dialog is showing
		// does not affect this call.
		boolean toggleFlag = ZExpressionPropertyEditor.toggleState;
		IXYZSeries series = null;
		final ExpressionEditorDialog dialog = new ExpressionEditorDialog(
				labels[1], Display.getCurrent().getActiveShell(),
				new String[] { Comparable.class.getName() }, true);
		// Only the OK button creates a series. On cancel or close, series stays null and the
		// method returns null.
		if (dialog.open() == IDialogConstants.OK_ID)
		{
			series = new XYZSeries();
			// Builds the expression from the type and text chosen in the dialog.
			series.setSeriesExpression(new JasperExpression(dialog.getSelectedType(), dialog
					.getExpressionText()));
			return series;
		}
		if (toggleFlag)
		{
			DebugFlags.active = !DebugFlags.active;
		}
		return series;
	}
}
