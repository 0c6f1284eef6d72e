/*
 * Adapts the inherited strikethrough editor to a chart's title font. getValue wraps the Boolean
 * value of the pair that ChartTitleFontPropertyFactory.getStackedProperty returns in a
 * BooleanValue, getStyle returns that pair's style, and getFont returns the title font. Each of
 * these casts the element to IChart first, so other element types throw ClassCastException.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.chart.title;

import com.syvovik.AbstractFontStrikethroughPropertyEditor;
import com.syvovik.core.gui.ChartTitleFontPropertyFactory;
import com.syvovik.model.structure.BooleanValue;
import com.syvovik.model.structure.IFont;
import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.impl.Style;

public final class TitleFontStyleStrikethroughEditor
    extends AbstractFontStrikethroughPropertyEditor {

    private static final String propertyName = "".intern();

    public TitleFontStyleStrikethroughEditor() {

        // Supplies the display label and the font's strikethrough property key to the base editor.
        super("Strikethrough", IFont.Properties.FONT_STRIKETHROUGH);
    }

    protected ITextFont getChartFont(final IChart chart) {
        return chart.getTitleFont();
    }

	public BooleanValue getStrikethroughValue(
        final IChart chart) {

        // A non-Boolean value fails this cast with ClassCastException.
        return new BooleanValue((Boolean)ChartTitleFontPropertyFactory.getStackedProperty(chart).getValue());
    }

    protected Style getStrikethroughStyle(final IChart chart) {

        return (Style)ChartTitleFontPropertyFactory.getStackedProperty(chart).getStyle();
    }

    @Override
	public BooleanValue getValue(final ReportElement element) {
        return getStrikethroughValue((IChart)element);
    }

    @Override
    protected ITextFont getFont(final ReportElement element) {
        return getChartFont((IChart)element);
    }

    @Override
    protected Style getStyle(final ReportElement element) {
        return getStrikethroughStyle((IChart)element);
    }
}
