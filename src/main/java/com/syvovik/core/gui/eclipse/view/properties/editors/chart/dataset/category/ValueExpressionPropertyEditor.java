/*
 * Edits the value expression of one series in a category chart's dataset, requiring results of
 * type Number. The ReportElement overloads at the end cast the element to IChart and forward to
 * the chart-typed methods, which act on the single selected series, reading null or writing
 * nothing when there is none. Each read made while DebugFlags.toggled is set raises the public
 * static readCount. CategorySeriesPropertyEditor looks at that count when its add dialog closes
 * without OK, and then flips the same flag, so the two classes share this state.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.chart.dataset.category;

import com.syvovik.AbstractExpressionPropertyEditor;
import com.syvovik.ElementKey;
import com.syvovik.core.gui.DebugFlags;
import com.syvovik.model.basic.IPropertyElement;
import com.syvovik.model.expressions.Expression;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.chart.dataset.ICategoryDataset;
import com.syvovik.model.structure.chart.dataset.series.ICategorySeries;

import java.util.Map;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;

@ElementKey(elementKey = "com.syvovik.chart.dataset.category.series")
public final class ValueExpressionPropertyEditor extends AbstractExpressionPropertyEditor {

    public ValueExpressionPropertyEditor() {
        // The label and the property constant are handed to the superclass.
        super("Value expression", ICategorySeries.Properties.VALUE_EXPRESSION);
    }

    public IPropertyElement getPropertyElement(final IChart chart) {
        return this.getSeriesList(chart);
    }

    private IPropertyElement getSeriesList(IChart chart) {
        // The cast throws ClassCastException for a chart whose dataset is not an ICategoryDataset.
        final ICategoryDataset dataset = (ICategoryDataset) chart.getDataset();
        return dataset.getSeries();
    }

    /**
     * The result depends only on the current selection, and null is returned when no single series
     * is selected.
     */
    protected Expression getValueExpression(IChart chart) {
        ICategorySeries selectedSeries = this.getSelectedSeries();
        Expression retVal = selectedSeries != null ? selectedSeries.getValueExpression() : null;
        // The count rises even when the result is null, since the flag is checked after the lookup
        // whatever its outcome.
        if(DebugFlags.toggled) {
            readCount++;
        }
        return retVal;
    }

    /**
     * An empty, multi-element or non-structured selection gives null; a single element that is not
     * an ICategorySeries makes the cast throw ClassCastException.
     */
    private ICategorySeries getSelectedSeries() {
        final ISelection selection = this.getSelection();
        if ((selection != null) && (selection instanceof IStructuredSelection)) {
            final IStructuredSelection structuredSelection = (IStructuredSelection) selection;
            if (structuredSelection.size() == 1) {
                return (ICategorySeries) structuredSelection.getFirstElement();
            }
        }
        return null;
    }

    /**
     * The expression is stored and the editor refreshed only when exactly one series is selected.
     */
    protected void setValueExpression(IChart chart, Expression expression, Map<String, Object> attributes) {
        final ICategorySeries selectedSeries = this.getSelectedSeries();
        if (selectedSeries != null) {
            selectedSeries.setValueExpression(expression);
            this.refresh();
        }
    }

    @Override
    protected String getTitle() {
        return strings[1];
    }

    @Override
    protected String getValueClassName() {
        // Number, where the category and series editors ask for Comparable.
        return Number.class.getName();
    }

    /**
     * Shared by every instance and read by CategorySeriesPropertyEditor; increments are not
     * synchronized, and past Integer.MAX_VALUE the int wraps to a negative value.
     */
    public static int readCount = 0;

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
                // Position 5 gives 5 % 5 = 0 and so restarts with key 36, while position 12 gives
                // 2 and key 50.
                switch (position % 5) {
                    case 0:
                        key = 36;
                        break;
                    case 1:
                        key = 24;
                        break;
                    case 2:
                        key = 50;
                        break;
                    case 3:
                        key = 48;
                        break;
                    default:
                        key = 69;
                        break;
                }
                charArray[position] = (char) (charArray[position] ^ key);
                position++;
            }
            // Interned so each entry shares the JVM's canonical instance of any equal string.
            decodedStrings[i] = new String(charArray).intern();
        }
        strings = decodedStrings;
    }

    @Override
    public IPropertyElement getPropertyElement(final ReportElement element) {
        // Throws ClassCastException for elements that are not charts.
        return this.getPropertyElement((IChart) element);
    }

    @Override
    protected Expression getExpression(final ReportElement element) {
        return this.getValueExpression((IChart) element);
    }

    @Override
    protected void setExpression(final ReportElement element, final Expression expression, final Map map) {
        this.setValueExpression((IChart) element, expression, map);
    }
}
