/*
 * Reports whether the PDF font of a meter plot's tick labels is embedded. The ReportElement
 * overrides cast the element to IChart and delegate to chart-typed helpers. The value and its
 * Style both come from the ChartPropertyPairs.getTickLabelPdfEmbedded pair, and the font comes
 * from the IMeterPlot.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.chart.plot.meter;

import com.syvovik.PdfFontEmbeddedProperty;
import com.syvovik.core.gui.ChartPropertyPairs;
import com.syvovik.model.structure.BooleanValue;
import com.syvovik.model.structure.IFont;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.chart.plot.IMeterPlot;
import com.syvovik.model.structure.impl.Style;

public final class TickLabelPDFFontEmbeddedEditor extends PdfFontEmbeddedProperty {
	protected IFont getTargetFont(IChart chart) {
		return getMeterPlot(chart).getTickLabelFont();
	}
	private IMeterPlot getMeterPlot(IChart chart) {
		return (IMeterPlot) chart.getPlot();
	}
	
	public BooleanValue getEmbeddedValue(
			IChart chart) {
		// The first element of the pair is cast to Boolean, so any other type stored there throws
		// ClassCastException.
		return new BooleanValue((Boolean) ChartPropertyPairs.getTickLabelPdfEmbedded(chart).getFirst());
	}
	protected Style getStyle(IChart chart) {
		return (Style) ChartPropertyPairs.getTickLabelPdfEmbedded(chart).getSecond();
	}
	@Override
	protected IFont getFont(ReportElement element) {
		return getTargetFont((IChart) element);
	}
	@Override
	protected Style getStyle(ReportElement element) {
		return getStyle((IChart) element);
	}
	@Override
	public  Object getValue(ReportElement element) {
		return getEmbeddedValue((IChart) element);
	}
}
