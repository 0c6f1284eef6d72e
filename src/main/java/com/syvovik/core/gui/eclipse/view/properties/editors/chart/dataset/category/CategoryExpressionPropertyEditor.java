/*
 * Edits the category expression of one series in a category chart's dataset, as one property of
 * the chart's property sheet. The superclass goes through the ReportElement overloads at the end,
 * which cast the element to IChart and forward to the chart-typed methods. Those methods read or
 * write the expression on whichever series is currently selected, so the chart matters only for
 * finding the series list. A series is targeted only when the selection holds exactly one element,
 * and each write refreshes the editor.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.chart.dataset.category;

import com.syvovik.AbstractExpressionPropertyEditor;
import com.syvovik.ElementKey;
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
public final class CategoryExpressionPropertyEditor extends AbstractExpressionPropertyEditor {

    public CategoryExpressionPropertyEditor() {
        // The label and the property constant go to the superclass; the type the expression must
        // produce is supplied separately by getValueClassName.
        super("Category expression", ICategorySeries.Properties.CATEGORY_EXPRESSION);
    }

    public IPropertyElement getPropertyElement(final IChart chart) {
        return this.getSeriesList(chart);
    }

    /**
     * The cast throws ClassCastException when the chart's dataset is not an ICategoryDataset, so
     * this works only for category charts.
     */
    private IPropertyElement getSeriesList(IChart chart) {
        final ICategoryDataset dataset = (ICategoryDataset) chart.getDataset();
        return dataset.getSeries();
    }

    /**
     * Returns null when no single series is selected; the series comes from the editor's
     * selection, not from the chart argument.
     */
    protected Expression getCategoryExpression(IChart chart) {
        final ICategorySeries selectedSeries = this.getSelectedSeries();
        return selectedSeries != null ? selectedSeries.getCategoryExpression() : null;
    }

    /**
     * Yields a series only for a structured selection of exactly one element; empty, multiple or
     * non-structured selections give null. A lone element that is not an ICategorySeries makes the
     * cast throw ClassCastException.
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
     * When no single series is selected nothing changes and no refresh happens; otherwise the
     * expression replaces the series' old one and the editor refreshes to show it.
     */
    protected void setCategoryExpression(IChart chart, Expression expression, Map<String, Object> attributes) {
        final ICategorySeries selectedSeries = this.getSelectedSeries();
        if (selectedSeries != null) {
            selectedSeries.setCategoryExpression(expression);
            this.refresh();
        }
    }

    @Override
    protected String getTitle() {
        return strings[1];
    }

    @Override
    protected String getValueClassName() {
        // Comparable is the type the category expression's result must satisfy; the value editor
        // asks for Number instead.
        return Comparable.class.getName();
    }

    /**
     * Filled once by the static block below; getTitle reads index 1.
     */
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
                // The key cycles every five characters, so position 7 uses 41 (7 % 5 = 2) and
                // position 10 starts over with 44.
                switch (position % 5) {
                    case 0:
                        key = 44;
                        break;
                    case 1:
                        key = 42;
                        break;
                    case 2:
                        key = 41;
                        break;
                    case 3:
                        key = 81;
                        break;
                    default:
                        key = 125;
                        break;
                }
                charArray[position] = (char) (charArray[position] ^ key);
                position++;
            }
            // Interning makes each entry share the JVM's canonical instance of any equal string.
            decodedStrings[i] = new String(charArray).intern();
        }
        strings = decodedStrings;
    }

    @Override
    public IPropertyElement getPropertyElement(final ReportElement element) {
        // Elements that are not charts make this cast throw ClassCastException.
        return this.getPropertyElement((IChart) element);
    }

    @Override
    protected Expression getExpression(final ReportElement element) {
        return this.getCategoryExpression((IChart) element);
    }

    @Override
    protected void setExpression(final ReportElement element, final Expression expession, final Map map) {
        this.setCategoryExpression((IChart) element, expession, map);
    }
}
