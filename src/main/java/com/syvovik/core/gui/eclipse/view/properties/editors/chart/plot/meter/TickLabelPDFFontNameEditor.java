/*
 * Exposes the PDF font name of a meter plot's tick labels as a string property. The ReportElement
 * overrides cast the element to IChart and delegate to chart-typed helpers. The name and its Style
 * come from the first and second elements of the ChartPropertyPairs.getTickLabelPdfFontName pair.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.chart.plot.meter;

import com.syvovik.core.gui.ChartPropertyPairs;
import com.syvovik.model.structure.IFont;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.StringPropertyValue;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.chart.plot.IMeterPlot;
import com.syvovik.model.structure.impl.Style;
import com.syvovik.FontNameProperty;

public final class TickLabelPDFFontNameEditor extends FontNameProperty  {
	public static boolean stateFlag=false;
	protected IFont getTargetFont(IChart chart) {
		// The font object comes straight from the plot, while the name shown comes from the
		// ChartPropertyPairs pair.
		return getMeterPlot(chart).getTickLabelFont();
	}
	private IMeterPlot getMeterPlot(IChart chart) {
		return (IMeterPlot) chart.getPlot();
	}
	
	public StringPropertyValue getNameValue(
			IChart chart) {
		// The first element of the pair is cast to String and wrapped, so a non-String value
		// throws ClassCastException.
		return new StringPropertyValue((String) ChartPropertyPairs.getTickLabelPdfFontName(chart).getFirst());
	}
	protected Style getStyle(IChart chart) {
		return (Style) ChartPropertyPairs.getTickLabelPdfFontName(chart).getSecond();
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
		return getNameValue((IChart) element);
	}
}
