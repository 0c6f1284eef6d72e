package com.syvovik.model.structure.impl.chart.plot;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IItemLabel;
import com.syvovik.model.structure.chart.plot.IItemsPlot;
import com.syvovik.model.structure.impl.chart.ItemLabel;

/**
 * A bar plot (JasperReports' barPlot): bar, stacked bar, xy bar and gantt charts.
 */
public class BarPlot extends AxisPlot implements IItemsPlot {

	private final ItemLabel itemLabel = new ItemLabel();

	public BarPlot() {
		super(DomainKind.CATEGORY);
	}

	@Override
	public IItemLabel getItemLabel() {
		return itemLabel;
	}

	@Override
	public void setParentFont(final ITextFont parentFont) {
		super.setParentFont(parentFont);
		itemLabel.setParentFont(parentFont);
	}
}
