/*
 * Lets a property view read and replace the dataset run of a chart's dataset definition. The
 * template editor base calls findRun and storeRun with a ReportElement; both cast it to IChart and
 * work through getDatasetDefinition. That definition is also the property element returned to the
 * view.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.chart.dataset;

import com.syvovik.TemplateEditor;
import com.syvovik.model.basic.IPropertyElement;
import com.syvovik.model.structure.DatasetRun;
import com.syvovik.model.structure.IDatasetDefinition;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.chart.IChart;

public final class ChartDatasetRunPropertyEditor extends TemplateEditor<ReportElement> {
	public ChartDatasetRunPropertyEditor() {
		super(IDatasetDefinition.Properties.DATASET_RUN);
	}
	protected DatasetRun getDatasetRun(IChart element) {
		return element.getDatasetDefinition().getDatasetRun();
	}
	public IPropertyElement getPropertyElement(IChart element) {
		return element.getDatasetDefinition();
	}
	protected void setDatasetRun(IChart element, DatasetRun run) {
		element.getDatasetDefinition().setDatasetRun(run);
	}
	@Override
	public IPropertyElement getPropertyElement(ReportElement element) {
		return getPropertyElement((IChart) element);
	}
	/**
	 * The new run replaces the old one on the definition; the chart object itself is not modified.
	 */
	@Override
	protected void storeRun(ReportElement element, DatasetRun run) {
		setDatasetRun((IChart) element, run);
	}
	@Override
	protected DatasetRun findRun(ReportElement element) {
		return getDatasetRun((IChart) element);
	}
}
