/*
 * Points the shared low-expression editor at a meter plot's data range by casting the element to
 * IChart and its plot to IMeterPlot.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.chart.plot.meter;

import com.syvovik.core.gui.eclipse.view.properties.editors.chart.plot.DataRangeLowExpressionPropertyEditor;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.chart.IDataRange;
import com.syvovik.model.structure.chart.plot.IMeterPlot;

public final class LowExpressionPropertyEditor extends
		DataRangeLowExpressionPropertyEditor {

	protected IDataRange getDataRange(IChart element) {
		return ((IMeterPlot) element.getPlot()).getDataRange();
	}

	@Override
	protected IDataRange getDataRange(ReportElement element) {
		// Non-chart elements raise ClassCastException here.
		return getDataRange((IChart) element);
	}
}
