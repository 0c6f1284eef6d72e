/*
 * Supplies the label font of the axis given at construction, while the chart itself is handed to
 * the superclass as the element.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.chart.format.IChartAxis;

class ChartAxisFontAdapter extends ChildElementBooleanProperty<IChart> {
	private final IChartAxis axis;

	ChartAxisFontAdapter(IChart element, IChartAxis axisRef) {
		super(element);
		axis = axisRef;
	}

	@Override
	public ITextFont getFont() {
		return axis.getLabelFont();
	}
}
