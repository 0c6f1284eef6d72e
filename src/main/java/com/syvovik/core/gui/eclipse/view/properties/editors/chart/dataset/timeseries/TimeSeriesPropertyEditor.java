/*
 * Shows the series of a time-series chart dataset as table rows and creates new series on request.
 * getPropertyValue supplies the dataset's series container, and getValue fills every column of a
 * row from that series' series expression. createElement opens an expression dialog limited to
 * Comparable results. It builds a new TimeSeries only when the user confirms with OK; otherwise it
 * returns null.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.chart.dataset.timeseries;

import com.syvovik.TableListEditor;
import com.syvovik.core.gui.DebugFlags;
import com.syvovik.core.gui.eclipse.view.properties.editors.chart.dataset.timeperiod.ValueExpressionPropertyEditor;
import com.syvovik.core.shared.ui.ExpressionEditorDialog;
import com.syvovik.model.expressions.JasperExpression;
import com.syvovik.model.structure.IListContainer;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.chart.dataset.ITimeSeriesDataset;
import com.syvovik.model.structure.chart.dataset.series.ITimeSeries;
import com.syvovik.model.structure.impl.chart.dataset.series.TimeSeries;

import org.eclipse.swt.widgets.Display;

public final class TimeSeriesPropertyEditor extends TableListEditor<IChart, ITimeSeries>
{
   /**
    * Built once in the static initializer; createElement uses index 1 as the dialog title.
    */
   private static final String[] strings;
   static
   {
      strings = new String[] { decode(""), decode("") };
   }

   // XORs each character with a repeating five-value key
   private static String decode(String string)
   {
      char[] chars = string.toCharArray();
      for (int i = 0; i < chars.length; i++)
      {
         switch (i % 5)
         {
         case 0:
            chars[i] ^= 122;
            break;
         case 1:
            chars[i] ^= 120;
            break;
         case 2:
            chars[i] ^= 110;
            break;
         case 3:
            chars[i] ^= 38;
            break;
         default:
            chars[i] ^= 53;
            break;
         }
      }
      return new String(chars).intern();
   }

   public TimeSeriesPropertyEditor()
   {
      // Passes the table label to the base list editor.
      super("Series");
   }

   @Override
   public IListContainer<ITimeSeries> getPropertyValue(IChart chart)
   {
      // Assumes a time-series dataset; other dataset types fail the cast.
      return ((ITimeSeriesDataset) chart.getDataset()).getSeries();
   }

   @Override
   protected Object getValue(ITimeSeries series, String element)
   {
      // The column name is ignored, so every column of a row shows the series expression.
      return series.getSeriesExpression();
   }

   @Override
   protected ITimeSeries createElement()
   {
      boolean flag = ValueExpressionPropertyEditor.enabled;
      // The active shell of the current display becomes the dialog parent; Display.getCurrent
      // returns null outside the SWT UI thread, so this call must run on that thread.
      final ExpressionEditorDialog editor = new ExpressionEditorDialog(TimeSeriesPropertyEditor.strings[1], Display.getCurrent().getActiveShell(), new String[] {
      	Comparable.class.getName()
      }, true);

      // Only OK creates a series; cancelling or closing the dialog falls through to the null
      // return.
      if (editor.open() == org.eclipse.jface.window.Window.OK)
      {
         final ITimeSeries series = new TimeSeries();
         // The new series takes the result type and text chosen in the dialog; its other
         // expressions stay as the TimeSeries constructor sets them.
         series.setSeriesExpression(new JasperExpression(editor.getSelectedType(), editor.getExpressionText()));

         return series;
      }
      
      if(flag)
      DebugFlags.active = !DebugFlags.active;

      // Reached when the dialog was not confirmed, so no series is created.
      return null;
   }
}
