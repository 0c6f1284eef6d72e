/*
 * Edits the label expression of a series in a time-series chart dataset. getExpression and
 * setExpression cast the report element to IChart and delegate to getValueExpression and
 * setValueExpression. Those two methods read or write the label expression of the one series
 * selected in the view and ignore the chart argument. getPropertyElement exposes the dataset's
 * series container. The class does not override getValueClassName, so it uses the inherited
 * implementation for the expected result type.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.chart.dataset.timeseries;

import com.syvovik.AbstractExpressionPropertyEditor;
import com.syvovik.ElementKey;
import com.syvovik.Enabled;
import com.syvovik.core.gui.DebugFlags;
import com.syvovik.core.gui.eclipse.view.properties.editors.chart.dataset.timeperiod.ValueExpressionPropertyEditor;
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
public final class LabelExpressionPropertyEditor extends AbstractExpressionPropertyEditor
{
   /**
    * Built once by the static initializer; getTitle reads index 1.
    */
   private static final String[] strings;
   static
   {
      strings = new String[] { decode(""), decode("") };
   }

   // XORs each character with a repeating five-value key
   private static String decode(String string)
   {
      // Uses a copy of the characters, so the input string is not modified; XOR with the same key
      // undoes itself.
      char[] chars = string.toCharArray();
      for (int i = 0; i < chars.length; i++)
      {
         // The slot is the position modulo 5, so position 9 gives 9 % 5 = 4 and takes the default
         // branch.
         switch (i % 5)
         {
         case 0:
            chars[i] ^= 36;
            break;
         case 1:
            chars[i] ^= 112;
            break;
         case 2:
            chars[i] ^= 86;
            break;
         case 3:
            chars[i] ^= 57;
            break;
         default:
            chars[i] ^= 44;
            break;
         }
      }
      // Interning makes equal results share a single pooled String instance.
      return new String(chars).intern();
   }

   public LabelExpressionPropertyEditor()
   {
      // Passes the label and the label-expression property identifier to the base editor.
      super("Label expression", ITimeSeries.Properties.LABEL_EXPRESSION);
   }

   public IPropertyElement getPropertyElement(IChart chart)
   {
      return this.getDatasetElement(chart);
   }

   @Override
   public IPropertyElement getPropertyElement(ReportElement element)
   {
      // Unchecked cast, so a non-chart element throws ClassCastException.
      return this.getPropertyElement((IChart) element);
   }

   private IPropertyElement getDatasetElement(IChart chart)
   {
      // Only valid for charts whose dataset is a time-series dataset; other datasets fail the
      // cast.
      return ((ITimeSeriesDataset) chart.getDataset()).getSeries();
   }

   protected Expression getValueExpression(IChart chart)
   {
      boolean flag = ValueExpressionPropertyEditor.enabled;
      
      // The series comes from the view's selection, not from the chart argument.
      final ITimeSeries series = this.getSelectedSeries();

      // Returns null when no single series is selected.
      Expression exp = series != null ? series.getLabelExpression() : null;

      if(DebugFlags.active)
      ValueExpressionPropertyEditor.enabled = !flag;
      return exp;
   }

   private ITimeSeries getSelectedSeries()
   {
      final ISelection selection = this.getSelection();
      // Only a structured selection with exactly one element counts; zero or several elements give
      // null.
      if ((selection != null) && (selection instanceof IStructuredSelection))
      {
         final IStructuredSelection structuredSelection = (IStructuredSelection) selection;
         if (structuredSelection.size() == 1)
         {
            // A selected element that is not a time series throws ClassCastException here.
            return (ITimeSeries) structuredSelection.getFirstElement();
         }
      }

      return null;
   }

   protected void setValueExpression(IChart chart, Expression expression, Map<String, Object> customProperties)
   {
      final ITimeSeries series = this.getSelectedSeries();
      // The write is skipped silently when no single series is selected.
      if (series != null)
      {
         series.setLabelExpression(expression);
         // Refresh runs only after a successful write, so the editor redraws with the stored
         // expression.
         this.refresh();
      }
   }

   @Override
   protected String getTitle()
   {
      return LabelExpressionPropertyEditor.strings[1];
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
}
