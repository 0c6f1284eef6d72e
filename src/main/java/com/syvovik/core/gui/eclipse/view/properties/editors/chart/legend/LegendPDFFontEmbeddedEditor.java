/*
 * Editor for whether the PDF font of a chart legend is embedded. getFont returns the chart's
 * legend font. The value and the style come from a flag property that ChartPropertyFactory creates
 * anew on each call.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.chart.legend;

import com.syvovik.PdfFontEmbeddedProperty;
import com.syvovik.core.gui.ChartPropertyFactory;
import com.syvovik.model.structure.BooleanValue;
import com.syvovik.model.structure.IFont;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.impl.Style;

public final class LegendPDFFontEmbeddedEditor extends PdfFontEmbeddedProperty {
	
	protected IFont getFont(IChart chart) {
		return chart.getLegendFont();
	}
	
	public BooleanValue getBooleanValue(IChart chart) {
		return new BooleanValue((Boolean)ChartPropertyFactory.createFlagProperty(chart).getValue());
	}
	
	protected Style getStyle(IChart chart) {
		return (Style)ChartPropertyFactory.createFlagProperty(chart).getStyle();
	}

	@Override
	public Object getValue(ReportElement element) {
		// Returns a BooleanValue wrapper rather than a raw Boolean, which the Object return type
		// of the base method permits.
		return getBooleanValue((IChart) element);
	}

	@Override
	protected IFont getFont(ReportElement element) {
		return getFont((IChart) element);
	}

	@Override
	protected Style getStyle(ReportElement element) {
		return getStyle((IChart) element);
	}
	
}
