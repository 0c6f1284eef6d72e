/*
 * Shows a chart's time-period series as a table list and lets the user add a new one. The list
 * comes from the chart's ITimePeriodDataset, and every cell is filled with the series expression.
 * createElement opens an expression dialog limited to Comparable and builds a TimePeriodSeries
 * from what the user entered.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.chart.dataset.timeperiod;

import com.syvovik.TableListEditor;
import com.syvovik.core.shared.ui.ExpressionEditorDialog;
import com.syvovik.model.expressions.JasperExpression;
import com.syvovik.model.structure.IListContainer;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.chart.dataset.ITimePeriodDataset;
import com.syvovik.model.structure.chart.dataset.series.ITimePeriodSeries;
import com.syvovik.model.structure.impl.chart.dataset.series.TimePeriodSeries;

import org.eclipse.swt.widgets.Display;

public final class TimePeriodSeriesPropertyEditor extends TableListEditor<IChart, ITimePeriodSeries>
{

  /**
   * Two-entry table decoded at class load; createElement uses index 1 as the dialog title.
   */
  private static final String[] strings;
  static
  {
    // The string table is stored XOR-encoded with a five-value key
    final String[] invisibleStrings = { "", "" };
    for (int n = 0; n < invisibleStrings.length; n++)
    {
      final char[] chars = invisibleStrings[n].toCharArray();
      for (int i = 0; i < chars.length; i++)
      {
        final int key;
        // Character i is XORed with the key for i % 5, so index 10 wraps to 10 % 5 = 0 and uses
        // 19.
        switch (i % 5)
        {
        case 0:
          key = 19;
          break;
        case 1:
          key = 9;
          break;
        case 2:
          key = 113;
          break;
        case 3:
          key = 41;
          break;
        default:
          key = 26;
          break;
        }
        chars[i] = (char) (chars[i] ^ key);
      }
      invisibleStrings[n] = new String(chars).intern();
    }
    strings = invisibleStrings;
  }

  public TimePeriodSeriesPropertyEditor()
  {
    super("Series");
  }

  @Override
  public IListContainer<ITimePeriodSeries> getPropertyValue(final IChart element)
  {
    // Precondition: the chart's dataset must be an ITimePeriodDataset, or this cast fails.
    return ((ITimePeriodDataset) element.getDataset()).getSeries();
  }

  @Override
  protected Object getValue(final ITimePeriodSeries series, final String value)
  {
    // The value argument is ignored, so every call for a series yields its series expression.
    return series.getSeriesExpression();
  }

  @Override
  protected ITimePeriodSeries createElement()
  {
    // Display.getCurrent is null off the SWT UI thread, so this must run on that thread.
    final ExpressionEditorDialog expressionEditorDialog =
      new ExpressionEditorDialog(TimePeriodSeriesPropertyEditor.strings[1], Display.getCurrent()
        .getActiveShell(), new String[] { Comparable.class.getName() }, true);
    // A return of 0 is treated as confirmation; any other result returns null and no series is
    // built.
    if (expressionEditorDialog.open() == 0)
    {
      final ITimePeriodSeries timePeriodSeries = new TimePeriodSeries();
      // The new series gets only a series expression, made from the type and text the dialog
      // reports after it closes.
      timePeriodSeries.setSeriesExpression(new JasperExpression(expressionEditorDialog.getSelectedType(),
        expressionEditorDialog.getExpressionText()));
      return timePeriodSeries;
    }
    return null;
  }

}
