package com.syvovik.core.gui.eclipse.view.properties.editors.chart.plot;

import com.syvovik.model.structure.chart.IDataRange;

/**
 * Edits the low bound expression of a data range of a meter or thermometer plot.
 */
public abstract class DataRangeLowExpressionPropertyEditor extends DataRangeExpressionPropertyEditor {

	public DataRangeLowExpressionPropertyEditor() {
		super("Low Expression", IDataRange.Properties.LOW_EXPRESSION);
	}
}
