/*
 * Editor for the PDF encoding of a chart's legend font, built on ReportFontPropertyEditor. Each
 * ReportElement override casts to IChart and delegates to a chart-typed overload. The font is the
 * legend font, and the value and the style are read from a label property made by
 * ChartPropertyFactory.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.chart.legend;

import com.syvovik.core.gui.ChartPropertyFactory;
import com.syvovik.model.structure.IFont;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.StringPropertyValue;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.impl.Style;
import com.syvovik.ReportFontPropertyEditor;

public final class LegendPDFFontEncodingEditor extends ReportFontPropertyEditor {
	
	protected IFont getFont(IChart chart) {
		return chart.getLegendFont();
	}

	public StringPropertyValue getStringValue(IChart chart) {
		// The value is cast to String before it is wrapped. A non-String value throws
		// ClassCastException, while null passes the cast.
		return new StringPropertyValue((String)ChartPropertyFactory.createLabelProperty(chart).getValue());
	}
	
	protected Style getStyle(IChart chart) {
		return (Style)ChartPropertyFactory.createLabelProperty(chart).getStyle();
	}

	@Override
	public Object getValue(ReportElement element) {
		return getStringValue((IChart) element);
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
