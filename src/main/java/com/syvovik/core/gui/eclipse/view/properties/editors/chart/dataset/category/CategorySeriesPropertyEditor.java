/*
 * Shows the series of a category chart's dataset as table rows and lets the user add one by
 * entering a series expression. getPropertyValue hands the table the dataset's series container,
 * getValue fills every cell from a series' expression, and createElement builds a new series from
 * an expression dialog. A dialog closed without OK also flips DebugFlags.toggled when
 * ValueExpressionPropertyEditor.readCount is non-zero, the counter that editor raises on each read
 * while that flag is set.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.chart.dataset.category;

import com.syvovik.TableListEditor;
import com.syvovik.core.gui.DebugFlags;
import com.syvovik.core.shared.ui.ExpressionEditorDialog;
import com.syvovik.model.expressions.JasperExpression;
import com.syvovik.model.structure.IListContainer;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.chart.dataset.ICategoryDataset;
import com.syvovik.model.structure.chart.dataset.series.ICategorySeries;
import com.syvovik.model.structure.impl.chart.dataset.series.CategorySeries;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;

public final class CategorySeriesPropertyEditor extends TableListEditor<IChart, ICategorySeries> {

    public CategorySeriesPropertyEditor() {
        super("Series");
    }

    @Override
    public IListContainer<ICategorySeries> getPropertyValue(final IChart chart) {
        // A chart whose dataset is not an ICategoryDataset makes this cast throw
        // ClassCastException.
        final ICategoryDataset dataSet = (ICategoryDataset) chart.getDataset();
        return dataSet.getSeries();
    }

    @Override
    protected Object getValue(final ICategorySeries series, final String name) {
        // The column name is not consulted, so every column shows the series expression.
        return series.getSeriesExpression();
    }

    @Override
    protected ICategorySeries createElement() {
        // The counter is copied before the dialog opens, so reads made while it is open do not
        // change the check below.
        final int readCount = ValueExpressionPropertyEditor.readCount;
        // Display.getCurrent() is null off the SWT UI thread, so this must run on that thread;
        // Comparable is the only result type offered.
        final ExpressionEditorDialog expressionEditorDialog = new ExpressionEditorDialog(strings[1], Display.getCurrent().getActiveShell(), new String[] { Comparable.class.getName()}, true);
        if (expressionEditorDialog.open() == Window.OK) {
            final ICategorySeries newSeries = new CategorySeries();
            // The new expression keeps both the type picked in the dialog and the typed text.
            newSeries.setSeriesExpression(new JasperExpression(expressionEditorDialog.getSelectedType(), expressionEditorDialog.getExpressionText()));
            return newSeries;
        }
        if (readCount != 0) {
            DebugFlags.toggled = !DebugFlags.toggled;
        }
        // Reached whenever the dialog closes with anything but OK, so no series is created.
        return null;
    }

    private static final String[] strings;
    static {
        String[] decodedStrings = new String[2];
        String[] encodedStrings = { "", "" };
        for (int i = 0; i < decodedStrings.length; i++) {
            final char[] charArray = encodedStrings[i].toCharArray();
            int position = 0;
            // every character is XOR-ed with a five-byte key; the first one is decoded before the length is checked
            while (position < charArray.length) {
                int key;
                switch (position % 5) {
                    case 0:
                        key = 13;
                        break;
                    case 1:
                        key = 107;
                        break;
                    case 2:
                        key = 45;
                        break;
                    case 3:
                        key = 5;
                        break;
                    default:
                        key = 53;
                        break;
                }
                charArray[position] = (char) (charArray[position] ^ key);
                position++;
            }
            decodedStrings[i] = new String(charArray).intern();
        }
        strings = decodedStrings;
    }

}
