/*
 * Edits the series expression of a series in a time-series chart dataset. getExpression and
 * setExpression cast the report element to IChart and route it to getValueExpression and
 * setValueExpression. Those two methods ignore the chart and act on the one series selected in the
 * view. getPropertyElement returns the dataset's series container, and getValueClassName declares
 * Comparable as the result type, the same type TimeSeriesPropertyEditor offers when it creates a
 * series.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.chart.dataset.timeseries;

import com.syvovik.AbstractExpressionPropertyEditor;
import com.syvovik.ElementKey;
import com.syvovik.Enabled;
import com.syvovik.model.basic.IPropertyElement;
import com.syvovik.model.expressions.Expression;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.chart.dataset.ITimeSeriesDataset;
import com.syvovik.model.structure.chart.dataset.series.ITimeSeries;

import java.util.Map;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;

@Enabled(enabled = false)
@ElementKey(elementKey = "com.syvovik.chart.dataset.time.series")
public final class SeriesExpressionPropertyEditor extends AbstractExpressionPropertyEditor
{
   /**
    * Set once in the static initializer; getTitle uses index 1.
    */
   private static final String[] strings;
   static
   {
      strings = new String[] { decode(""), decode("") };
   }

   // XORs each character with a repeating five-value key
   private static String decode(String string)
   {
      // Decodes into a new char array, leaving the argument untouched; the XOR is its own inverse.
      char[] chars = string.toCharArray();
      for (int i = 0; i < chars.length; i++)
      {
         // Position modulo 5 chooses the key slot; for example, position 5 gives 0 and reuses the
         // first value.
         switch (i % 5)
         {
         case 0:
            chars[i] ^= 20;
            break;
         case 1:
            chars[i] ^= 40;
            break;
         case 2:
            chars[i] ^= 50;
            break;
         case 3:
            chars[i] ^= 105;
            break;
         default:
            chars[i] ^= 21;
            break;
         }
      }
      // Returns the interned instance so equal results share storage.
      return new String(chars).intern();
   }

   public SeriesExpressionPropertyEditor()
   {
      // Gives the base editor its label and the series-expression property identifier.
      super("Series expression", ITimeSeries.Properties.SERIES_EXPRESSION);
   }

   public IPropertyElement getPropertyElement(IChart chart)
   {
      return this.getDatasetElement(chart);
   }

   @Override
   public IPropertyElement getPropertyElement(ReportElement element)
   {
      // Unchecked cast; a non-chart element throws ClassCastException.
      return this.getPropertyElement((IChart) element);
   }

   private IPropertyElement getDatasetElement(IChart chart)
   {
      // Requires a time-series dataset on the chart, otherwise the cast fails.
      return ((ITimeSeriesDataset) chart.getDataset()).getSeries();
   }

   protected Expression getValueExpression(IChart chart)
   {
      // Reads from the single selected series; with none selected the result is null.
      final ITimeSeries series = this.getSelectedSeries();

      return series != null ? series.getSeriesExpression() : null;
   }

   private ITimeSeries getSelectedSeries()
   {
      final ISelection selection = this.getSelection();
      // Exactly one selected element is required; empty or multiple selections yield null.
      if ((selection != null) && (selection instanceof IStructuredSelection))
      {
         final IStructuredSelection structuredSelection = (IStructuredSelection) selection;
         if (structuredSelection.size() == 1)
         {
            // Unchecked cast, so a selected element that is not a time series throws
            // ClassCastException.
            return (ITimeSeries) structuredSelection.getFirstElement();
         }
      }

      return null;
   }

   protected void setValueExpression(IChart chart, Expression expression, Map<String, Object> customProperties)
   {
      final ITimeSeries series = this.getSelectedSeries();
      // Without a single selected series, nothing is written and no refresh happens.
      if (series != null)
      {
         series.setSeriesExpression(expression);
         // Refreshes after storing so the view reflects the new expression.
         this.refresh();
      }
   }

   @Override
   protected String getTitle()
   {
      return SeriesExpressionPropertyEditor.strings[1];
   }

   @Override
   protected Expression getExpression(ReportElement element)
   {
      return this.getValueExpression((IChart) element);
   }

   @Override
   protected void setExpression(ReportElement element, Expression expression, Map customProperties)
   {
      this.setValueExpression((IChart) element, expression, customProperties);
   }

	@Override
	protected String getValueClassName() {
		// Comparable is the type TimeSeriesPropertyEditor offers when it creates a series, so both
		// editors agree.
		return Comparable.class.getName();
	}
}
