/*
 * Connects the template editor's findRun and storeRun hooks to a list component's dataset run,
 * keyed by the DATASET_RUN property. Both hooks cast the element to IListComponent and delegate to
 * the typed getValue and setValue.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.components.list;

import com.syvovik.TemplateEditor;
import com.syvovik.model.structure.DatasetRun;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.components.IListComponent;
import com.syvovik.model.structure.components.IListComponent;

public final class ListDatasetRunPropertyEditor extends TemplateEditor<ReportElement> {

	public ListDatasetRunPropertyEditor() {
		super(IListComponent.Properties.DATASET_RUN);
	}

	protected DatasetRun getValue(IListComponent element) {
		return element.getDatasetRun();
	}

	protected void setValue(IListComponent element, DatasetRun value) {
		element.setDatasetRun(value);
	}

	@Override
	protected DatasetRun findRun(ReportElement element) {
		// Any element that is not a list component fails here with ClassCastException.
		IListComponent list = (IListComponent) element;
		return getValue(list);
	}

	@Override
	protected void storeRun(ReportElement element, DatasetRun run) {
		setValue((IListComponent) element, run);
	}
}
