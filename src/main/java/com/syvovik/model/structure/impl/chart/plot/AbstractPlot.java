package com.syvovik.model.structure.impl.chart.plot;

import com.syvovik.model.basic.AbstractPropertyElement;
import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.plot.IChartPlot;

/**
 * Base of the plots: adapts to the kinds it implements and makes its fonts fall back to its chart's font.
 */
public abstract class AbstractPlot extends AbstractPropertyElement implements IChartPlot {

	@Override
	public Object getAdapter(final Class<?> adapter) {
		return adapter != null && adapter.isInstance(this) ? this : null;
	}

	/** Makes the fonts of the plot (labels, axes, value display) fall back to the given chart font. */
	public abstract void setParentFont(ITextFont parentFont);
}
