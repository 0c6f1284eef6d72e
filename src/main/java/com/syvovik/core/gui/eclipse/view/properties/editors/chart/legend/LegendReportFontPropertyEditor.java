/*
 * Font editor for a chart's legend. Its single ReportElement override casts the element to IChart
 * and returns the chart's legend font, and FontPropertyEditor handles the rest.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.chart.legend;

import com.syvovik.FontPropertyEditor;
import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.chart.IChart;

public final class LegendReportFontPropertyEditor extends FontPropertyEditor {

	
	protected ITextFont getFont(IChart chart) {
		return chart.getLegendFont();
	}

	@Override
	protected ITextFont getFont(ReportElement element) {
		return getFont((IChart) element);
	}

	
}
