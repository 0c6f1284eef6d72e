package com.syvovik.model.structure.impl.chart.plot;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IItemLabel;
import com.syvovik.model.structure.chart.plot.IItemsPlot;
import com.syvovik.model.structure.impl.chart.ItemLabel;

/**
 * A 3D bar plot (JasperReports' bar3DPlot): 3D bar and stacked 3D bar charts.
 */
public class Bar3DPlot extends AxisPlot implements IItemsPlot {

	private final ItemLabel itemLabel = new ItemLabel();

	public Bar3DPlot() {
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
