package com.syvovik.model.structure.impl.chart.plot;

import com.syvovik.model.structure.ITextFont;

/**
 * The plot of a multi-axis chart (JasperReports' multiAxisPlot); the charts of its axes carry their own plots.
 */
public class MultiAxisPlot extends AbstractPlot {

	@Override
	public void setParentFont(final ITextFont parentFont) {
		// no fonts of its own
	}
}
