package com.syvovik.model.structure.impl.chart.plot;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IItemLabel;
import com.syvovik.model.structure.chart.plot.IItemsPlot;
import com.syvovik.model.structure.impl.chart.ItemLabel;

/**
 * Base of the bar plots (bar and 3D bar): a category plot whose bars carry item labels in the plot's font.
 */
public abstract class BarsPlot extends AxisPlot implements IItemsPlot {

	private final ItemLabel itemLabel = new ItemLabel();

	protected BarsPlot() {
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
