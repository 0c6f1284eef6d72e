/*
 * Shows the series of a chart's Gantt dataset in a table and creates new series. getPropertyValue
 * supplies the dataset's series container as the table's list. getValue labels each row with its
 * series expression. createElement asks the user for an expression in a dialog and wraps it in a
 * fresh GanttSeries.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.chart.dataset.gantt;

import com.syvovik.core.gui.DebugFlags;
import com.syvovik.core.shared.ui.ExpressionEditorDialog;
import com.syvovik.TableListEditor;
import com.syvovik.model.expressions.Expression;
import com.syvovik.model.expressions.JasperExpression;
import com.syvovik.model.structure.IListContainer;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.chart.dataset.IGanttDataset;
import com.syvovik.model.structure.chart.dataset.series.IGanttSeries;
import com.syvovik.model.structure.impl.chart.dataset.series.GanttSeries;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public final class GanttSeriesPropertyEditor extends TableListEditor<IChart, IGanttSeries>
{
	// labels

	private static final String [] labels = new String [] {"", ""};


	public GanttSeriesPropertyEditor()
	{
		super("Series");
	}


	@Override
	public final IListContainer<IGanttSeries> getPropertyValue(final IChart chart)
	{
		// The dataset is cast without a check, so the chart must hold an IGanttDataset or a
		// ClassCastException follows.
		IGanttDataset dataset = (IGanttDataset)chart.getDataset();
		return dataset.getSeries();
	}

	@Override
	protected Object getValue(final IGanttSeries series, final String elementKey)
	{
		// elementKey is ignored, so every column of a row shows the same series expression.
		return series.getSeriesExpression();
	}

	/**
	 * Opens a blocking expression dialog that offers Comparable as the value type. On OK it
	 * returns a new series whose series expression is built from the type picked in the dialog and
	 * the entered text; on any other result it returns null.
	 */
	@Override
	protected IGanttSeries createElement()
	{
		// declaration

		final int flowFlag = TaskExpressionPropertyEditor.usageCount;
		String title = labels[0];
		String types = Comparable.class.getName();
		// Display.getCurrent() returns null when called off the SWT UI thread, so this method must
		// run on that thread.
		Shell shell = Display.getCurrent().getActiveShell();
		String [] typeArray = new String [] {types};
		ExpressionEditorDialog dialog = new ExpressionEditorDialog(title, shell, typeArray, true);

		// wait for dialog

		int returnState = dialog.open();
		if (returnState == Window.OK)
		{
			// create series

			IGanttSeries series;
			series = new GanttSeries();

			// create expression

			String selectedType;
			String expressionText;
			Expression expression;
			selectedType = dialog.getSelectedType();
			expressionText = dialog.getExpressionText();
			// The selected type from the dialog is used, rather than the Comparable name offered
			// to it.
			expression = new JasperExpression(selectedType, expressionText);

			// connect new expression with series

			series.setSeriesExpression(expression);

			// return series

			return series;
		}
		else
		{
			if (flowFlag != 0)
			{
				boolean status = DebugFlags.state;
				status =! status;
				DebugFlags.state = status;
			}
		}

		// return null, no series created

		return null;
	}
}
