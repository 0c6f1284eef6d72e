/*
 * Hands the chart's dataset definition to the inherited definition editor; getDefinition casts the
 * element to IChart, so other element types throw ClassCastException.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.chart.dataset;

import com.syvovik.model.structure.IDatasetDefinition;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.AbstractDatasetDefinitionPropertyEditor;

public final class IncrementTimeTypePropertyEditor extends
		AbstractDatasetDefinitionPropertyEditor {
	protected IDatasetDefinition getDatasetDefinition(IChart element) {
		return element.getDatasetDefinition();
	}
	@Override
	protected IDatasetDefinition getDefinition(ReportElement element) {
		return getDatasetDefinition((IChart) element);
	}
}
