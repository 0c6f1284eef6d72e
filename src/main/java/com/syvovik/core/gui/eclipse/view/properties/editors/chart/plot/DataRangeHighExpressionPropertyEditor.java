package com.syvovik.core.gui.eclipse.view.properties.editors.chart.plot;

import com.syvovik.model.structure.chart.IDataRange;

/**
 * Edits the high bound expression of a data range of a meter or thermometer plot.
 */
public abstract class DataRangeHighExpressionPropertyEditor extends DataRangeExpressionPropertyEditor {

	public DataRangeHighExpressionPropertyEditor() {
		super("High Expression", IDataRange.Properties.HIGH_EXPRESSION);
	}
}
