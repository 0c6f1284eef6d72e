/*
 * Accessor over a chart whose getFont returns the font of a separately supplied axis, not a font
 * read from the chart itself.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.chart.format.IChartAxis;

class ChartAxisPdfFontNameAccessor extends AbstractPdfFontNameAccessor<IChart> {

	ChartAxisPdfFontNameAccessor(IChart elements,IChartAxis axis) {
		super(elements);
		this.axis = axis;
	}

	private final IChartAxis	axis;

	@Override
	public ITextFont getFont() {

		return axis.getFont();
	}

}
