/*
 * Edits the series expression of a single time-period series picked in the workbench selection,
 * with Comparable as the expected value type. Calls from the base editor arrive as ReportElement,
 * are cast to IChart and routed to getSeriesExpression or setSeriesExpression. Both of those look
 * up the series through getSelectedSeries, so nothing is read or written unless exactly one item
 * is selected. The class is annotated with enabled set to false alongside its element key.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.chart.dataset.timeperiod;

import com.syvovik.AbstractExpressionPropertyEditor;
import com.syvovik.ElementKey;
import com.syvovik.Enabled;
import com.syvovik.model.basic.IPropertyElement;
import com.syvovik.model.expressions.Expression;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.chart.dataset.ITimePeriodDataset;
import com.syvovik.model.structure.chart.dataset.series.ITimePeriodSeries;

import java.util.Map;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;

@Enabled(enabled = false)
@ElementKey(elementKey = "com.syvovik.chart.dataset.time.period.series")
public final class SeriesExpressionPropertyEditor extends AbstractExpressionPropertyEditor
{

  /**
   * Decoded once in the static block below; only its first entry is read, by getTitle.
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
        // The key repeats every five characters: index i takes the key for i % 5, so index 9 gives
        // 9 % 5 = 4 and uses 63.
        final int key;
        switch (i % 5)
        {
        case 0:
          key = 85;
          break;
        case 1:
          key = 109;
          break;
        case 2:
          key = 53;
          break;
        case 3:
          key = 29;
          break;
        default:
          key = 63;
          break;
        }
        chars[i] = (char) (chars[i] ^ key);
      }
      invisibleStrings[n] = new String(chars).intern();
    }
    strings = invisibleStrings;
  }

  public SeriesExpressionPropertyEditor()
  {
    super("Series expression",
      com.syvovik.model.structure.chart.dataset.series.ITimePeriodSeries.Properties.SERIES_EXPRESSION);
  }

  public IPropertyElement getPropertyElement(final IChart element)
  {
    return getSeriesProperty(element);
  }

  private IPropertyElement getSeriesProperty(final IChart element)
  {
    // Requires the chart's dataset to be an ITimePeriodDataset; otherwise this throws
    // ClassCastException.
    return ((ITimePeriodDataset) element.getDataset()).getSeries();
  }

  protected Expression getSeriesExpression(final IChart chart)
  {
    final ITimePeriodSeries series = getSelectedSeries();
    return (series != null) ? series.getSeriesExpression() : null;
  }

  private ITimePeriodSeries getSelectedSeries()
  {
    final ISelection selection = getSelection();
    // Returns a series only for a structured selection of size one; an empty, multiple or
    // non-structured selection gives null.
    if ((selection != null) && (selection instanceof IStructuredSelection))
    {
      final IStructuredSelection structuredSelection = (IStructuredSelection) selection;
      if (structuredSelection.size() == 1)
      {
        // The one selected item must be an ITimePeriodSeries, or this cast throws.
        return (ITimePeriodSeries) structuredSelection.getFirstElement();
      }
    }
    return null;
  }

  protected void setSeriesExpression(final IChart chart, final Expression seriesExpression,
    final Map<String, Object> attributeMap)
  {
    final ITimePeriodSeries series = getSelectedSeries();
    if (series != null)
    {
      // The series expression is overwritten and then refresh is called; without a single selected
      // series the call does nothing.
      series.setSeriesExpression(seriesExpression);
      refresh();
    }
  }

  @Override
  protected String getTitle()
  {
    return SeriesExpressionPropertyEditor.strings[0];
  }

  @Override
  protected String getValueClassName()
  {
    // Gives "java.lang.Comparable", the same type TimePeriodSeriesPropertyEditor allows when it
    // creates a new series.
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
    // The chart is only cast; the series whose expression is returned comes from the selection.
    return getSeriesExpression((IChart) element);
  }

  @Override
  protected void setExpression(final ReportElement element, final Expression expression,
    final Map attributeMap)
  {
    setSeriesExpression((IChart) element, expression, attributeMap);
  }

}
