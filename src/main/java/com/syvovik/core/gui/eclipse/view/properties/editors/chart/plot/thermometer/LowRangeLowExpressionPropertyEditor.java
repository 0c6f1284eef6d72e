/*
 * Supplies the thermometer plot's low range to the inherited DataRangeLowExpressionPropertyEditor.
 * The ReportElement override casts to IChart and calls the IChart overload, which casts the plot
 * to IThermometerPlot.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.chart.plot.thermometer;

import com.syvovik.core.gui.eclipse.view.properties.editors.chart.plot.DataRangeLowExpressionPropertyEditor;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.chart.IDataRange;
import com.syvovik.model.structure.chart.plot.IThermometerPlot;

public final class LowRangeLowExpressionPropertyEditor extends DataRangeLowExpressionPropertyEditor {

	protected IDataRange getDataRange(IChart source) {
		IThermometerPlot plot = (IThermometerPlot) source.getPlot();
		return plot.getLowRange();
	}

    @Override
    protected IDataRange getDataRange(ReportElement source) {
        // A source that is not an IChart throws ClassCastException here.
        return getDataRange((IChart) source);
    }

}
