/*
 * Command that creates a list component in a container together with a new data set, which it
 * registers in the report template. The list's dataset run points at that data set by name. Undo
 * removes the data set before the superclass undoes the element creation.
 */
package com.syvovik.core.gui;

import com.syvovik.core.shared.utils.DatasourceUtils;
import com.syvovik.model.data.IDataSet;
import com.syvovik.model.structure.DatasetRun;
import com.syvovik.model.structure.IReportElementContainer;
import com.syvovik.model.structure.ReportTemplate;
import com.syvovik.model.structure.components.IListComponent;

import org.eclipse.draw2d.geometry.Rectangle;

public class AddListDatasetCommand extends EditFlags {
	public AddListDatasetCommand(IReportElementContainer destination,
			IListComponent listComponent, Rectangle bounds, double value) {
		super(destination, listComponent, bounds, value);
	}

	private IListComponent getListComponent() {
		return (IListComponent) this.element;
	}

	@Override
	public void execute() {
		super.execute();
		this.template.addDataSet(this.dataSet);
		getListComponent().setDatasetRun(this.datasetRun);
	}

	/** Adds the list and its data set again, as {@link #execute()} did. */
	@Override
	public void redo() {
		execute();
	}

	@Override
	public void undo() {
		this.template.removeDataSet(this.dataSet);
		super.undo();
	}

	/**
	 * Fetched once while the command is built, so execute and undo both act on this same template.
	 */
	private ReportTemplate template = ColorUtil.getReportTemplate();
	private IDataSet dataSet = DatasourceUtils
			.createDataSet(datasetNameKey);
	/**
	 * Relies on dataSet being initialized first, which declaration order ensures.
	 */
	private final DatasetRun datasetRun = new DatasetRun(this.dataSet.getName());
	private static final String datasetNameKey = "ListDataset".intern();
}
