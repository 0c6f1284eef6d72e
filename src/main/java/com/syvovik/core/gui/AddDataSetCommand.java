/*
 * Undoable command that adds a sub data set to a template; it can run only for a non-null data set
 * the template does not already list, so undo never removes one that was there before.
 */
package com.syvovik.core.gui;

import com.syvovik.model.data.IDataSet;
import com.syvovik.model.structure.ReportTemplate;

import org.eclipse.gef.commands.Command;

/**Adds a sub data set to the report.
 */
public final class AddDataSetCommand extends Command {

	private final ReportTemplate template;
	private final IDataSet dataSet;

	public AddDataSetCommand(final ReportTemplate template, final IDataSet dataSet) {
		this.template = template;
		this.dataSet = dataSet;
	}

	@Override
	public boolean canExecute() {
		return dataSet != null && !template.getSubDataSets().contains(dataSet);
	}

	@Override
	public void execute() {
		template.addDataSet(dataSet);
	}

	@Override
	public void undo() {
		template.removeDataSet(dataSet);
	}
}
