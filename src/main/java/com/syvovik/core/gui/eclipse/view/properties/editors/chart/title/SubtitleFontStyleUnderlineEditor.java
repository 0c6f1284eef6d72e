/*
 * Supplies the underline setting of a chart's subtitle font to the inherited boolean editor, where
 * each overridden hook casts the edited element to IChart and hands it to a chart-specific helper.
 * The value and the style both come from the pair that StylePairFactory.getUnderline returns for
 * the chart, and the pair is fetched again on each call. getFont returns the subtitle font itself.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.chart.title;

import com.syvovik.BooleanPropertyEditor;
import com.syvovik.core.gui.StylePairFactory;
import com.syvovik.model.structure.BooleanValue;
import com.syvovik.model.structure.IFont;
import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.impl.Style;

public final class SubtitleFontStyleUnderlineEditor
    extends BooleanPropertyEditor {

    private static final String propertyName = "".intern();

    public SubtitleFontStyleUnderlineEditor() {

        // Passes the display label and the font's underline property key to the base editor.
        super("Underline", IFont.Properties.FONT_UNDERLINE);
    }

    protected ITextFont getChartFont(final IChart chart) {
        return chart.getSubtitleFont();
    }

	public BooleanValue getUnderlineValue(final IChart chart) {

        return new BooleanValue((Boolean)StylePairFactory
            .getUnderline(chart).getValue());
    }

    protected Style getUnderlineStyle(final IChart chart) {

        return (Style)StylePairFactory
            .getUnderline(chart).getStyle();
    }

    @Override
	public BooleanValue getValue(final ReportElement element) {
        return getUnderlineValue((IChart)element);
    }

    @Override
    protected ITextFont getFont(final ReportElement element) {
        return getChartFont((IChart)element);
    }

    @Override
    protected Style getStyle(final ReportElement element) {
        return getUnderlineStyle((IChart)element);
    }
}
