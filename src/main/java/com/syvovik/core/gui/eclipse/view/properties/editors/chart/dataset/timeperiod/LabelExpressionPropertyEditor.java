/*
 * Lets the user edit the label expression of the time-period series that is currently selected in
 * the workbench. The base editor works in ReportElement terms, and the overrides near the end cast
 * to IChart and call the label-specific getter and setter. Those helpers take the series from
 * getSelectedSeries, so reads return null and writes are skipped unless exactly one item is
 * selected. No value class override is given, so the value class comes from the base editor.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.chart.dataset.timeperiod;

import com.syvovik.AbstractExpressionPropertyEditor;
import com.syvovik.ElementKey;
import com.syvovik.model.basic.IPropertyElement;
import com.syvovik.model.expressions.Expression;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.chart.dataset.ITimePeriodDataset;
import com.syvovik.model.structure.chart.dataset.series.ITimePeriodSeries;

import java.util.Map;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;

@ElementKey(elementKey = "com.syvovik.chart.dataset.time.period.series")
public final class LabelExpressionPropertyEditor extends AbstractExpressionPropertyEditor
{

  /**
   * Two-entry table decoded at class load; getTitle reads index 1.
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
        // Character i uses the key at position i % 5, so for example the character at index 6 uses
        // 6 % 5 = 1, which is 25.
        switch (i % 5)
        {
        case 0:
          key = 87;
          break;
        case 1:
          key = 25;
          break;
        case 2:
          key = 44;
          break;
        case 3:
          key = 73;
          break;
        default:
          key = 39;
          break;
        }
        chars[i] = (char) (chars[i] ^ key);
      }
      invisibleStrings[n] = new String(chars).intern();
    }
    strings = invisibleStrings;
  }

  public LabelExpressionPropertyEditor()
  {
    super("Label expression",
      com.syvovik.model.structure.chart.dataset.series.ITimePeriodSeries.Properties.LABEL_EXPRESSION);
  }

  public IPropertyElement getPropertyElement(final IChart element)
  {
    return getSeriesProperty(element);
  }

  private IPropertyElement getSeriesProperty(final IChart element)
  {
    // Works only for charts whose dataset is an ITimePeriodDataset; any other dataset makes the
    // cast fail.
    return ((ITimePeriodDataset) element.getDataset()).getSeries();
  }

  protected Expression getLabelExpression(final IChart chart)
  {
    final ITimePeriodSeries series = getSelectedSeries();
    return (series != null) ? series.getLabelExpression() : null;
  }

  private ITimePeriodSeries getSelectedSeries()
  {
    final ISelection selection = getSelection();
    // Only a structured selection holding exactly one item yields a series; every other case
    // returns null.
    if ((selection != null) && (selection instanceof IStructuredSelection))
    {
      final IStructuredSelection structuredSelection = (IStructuredSelection) selection;
      if (structuredSelection.size() == 1)
      {
        // A single selected item that is not an ITimePeriodSeries makes this cast throw
        // ClassCastException.
        return (ITimePeriodSeries) structuredSelection.getFirstElement();
      }
    }
    return null;
  }

  protected void setLabelExpression(final IChart chart, final Expression labelExpression,
    final Map<String, Object> attributeMap)
  {
    final ITimePeriodSeries series = getSelectedSeries();
    if (series != null)
    {
      // The new expression replaces the series' label expression, then refresh runs; both are
      // skipped when getSelectedSeries returns null.
      series.setLabelExpression(labelExpression);
      refresh();
    }
  }

  @Override
  protected String getTitle()
  {
    // Unlike the sibling editors, which use index 0, this title comes from the second table entry.
    return LabelExpressionPropertyEditor.strings[1];
  }

  @Override
  public IPropertyElement getPropertyElement(final ReportElement element)
  {
    return getPropertyElement((IChart) element);
  }

  @Override
  protected Expression getExpression(final ReportElement element)
  {
    // The chart argument is cast but not used to find the series, so the value shown depends on
    // the current selection.
    return getLabelExpression((IChart) element);
  }

  @Override
  protected void setExpression(final ReportElement element, final Expression expression,
    final Map attributeMap)
  {
    setLabelExpression((IChart) element, expression, attributeMap);
  }

}
