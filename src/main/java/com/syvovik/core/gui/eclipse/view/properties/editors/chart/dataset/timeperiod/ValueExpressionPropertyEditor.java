/*
 * Edits the value expression of a time-period chart series from a property view. The framework
 * calls getExpression and setExpression with a report element, and both cast it to IChart and pass
 * it on to getValueExpression and setValueExpression. Those two methods ignore the chart and act
 * on the one series selected in the view. getPropertyElement returns the dataset's series
 * container instead, and getValueClassName declares Number as the expression's result type.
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
public final class ValueExpressionPropertyEditor extends AbstractExpressionPropertyEditor
{
   public static boolean enabled;
   /**
    * Filled once by the static initializer before any instance exists; getTitle reads index 0.
    */
   private static final String[] strings;
   static
   {
      strings = new String[] { decode(""), decode("") };
   }

   // XORs each character with a repeating five-value key
   private static String decode(String string)
   {
      // Works on a fresh char array, so the argument string is left unchanged; applying the same
      // XOR twice gives back the input.
      char[] chars = string.toCharArray();
      for (int i = 0; i < chars.length; i++)
      {
         // The position modulo 5 picks the key slot, so position 7 gives 7 % 5 = 2 and uses the
         // third value, the same as position 2.
         switch (i % 5)
         {
         case 0:
            chars[i] ^= 119;
            break;
         case 1:
            chars[i] ^= 116;
            break;
         case 2:
            chars[i] ^= 6;
            break;
         case 3:
            chars[i] ^= 8;
            break;
         default:
            chars[i] ^= 8;
            break;
         }
      }
      // intern returns the pooled instance, so equal decoded strings share one object.
      return new String(chars).intern();
   }

   public ValueExpressionPropertyEditor()
   {
      // Gives the base editor the display label and the property identifier it edits.
      super("Value expression", ITimePeriodSeries.Properties.VALUE_EXPRESSION);
   }

   public IPropertyElement getPropertyElement(IChart chart)
   {
      return this.getDatasetElement(chart);
   }

   @Override
   public IPropertyElement getPropertyElement(ReportElement element)
   {
      // Unchecked cast, so passing anything other than a chart throws ClassCastException.
      return this.getPropertyElement((IChart) element);
   }

   private IPropertyElement getDatasetElement(IChart chart)
   {
      // Assumes the chart holds a time-period dataset; any other dataset type fails this cast.
      return ((ITimePeriodDataset) chart.getDataset()).getSeries();
   }

   protected Expression getValueExpression(IChart chart)
   {
      // The value shown follows the selected series row, not the chart passed in.
      final ITimePeriodSeries series = this.getSelectedSeries();

      return series != null ? series.getValueExpression() : null;
   }

   private ITimePeriodSeries getSelectedSeries()
   {
      final ISelection selection = this.getSelection();
      // Only a structured selection holding exactly one item yields a series; empty or multi-item
      // selections fall through to null.
      if ((selection != null) && (selection instanceof IStructuredSelection))
      {
         final IStructuredSelection structuredSelection = (IStructuredSelection) selection;
         if (structuredSelection.size() == 1)
         {
            // Unchecked cast, so a selected object that is not a time-period series throws
            // ClassCastException.
            return (ITimePeriodSeries) structuredSelection.getFirstElement();
         }
      }

      return null;
   }

   protected void setValueExpression(IChart chart, Expression expression, Map<String, Object> customProperties)
   {
      final ITimePeriodSeries series = this.getSelectedSeries();
      // With no single series selected, the write is dropped and nothing is refreshed.
      if (series != null)
      {
         series.setValueExpression(expression);
         // Refreshes after the write so the editor shows the new expression.
         this.refresh();
      }
   }

   @Override
   protected String getTitle()
   {
      return ValueExpressionPropertyEditor.strings[0];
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
      // Number matches the numeric values a time-period series plots.
      return Number.class.getName();
   }
}
