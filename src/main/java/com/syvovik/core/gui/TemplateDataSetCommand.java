package com.syvovik.core.gui;

import com.syvovik.model.data.IDataSet;
import com.syvovik.model.structure.ReportTemplate;

import org.eclipse.gef.commands.Command;

/**Puts an edited data set in the report: replaces the data set of the same name (the main data
 * set or a sub data set), or adds it when the report has none of that name.
 */
public final class TemplateDataSetCommand extends Command {

	private final ReportTemplate template;
	private final IDataSet dataSet;
	private IDataSet replaced;
	private boolean main;

	public TemplateDataSetCommand(final ReportTemplate template, final IDataSet dataSet) {
		this.template = template;
		this.dataSet = dataSet;
	}

	@Override
	public boolean canExecute() {
		return dataSet != null;
	}

	@Override
	public void execute() {
		final IDataSet mainDataSet = template.getMainDataSet();
		main = mainDataSet != null && mainDataSet.getName() != null
				&& mainDataSet.getName().equals(dataSet.getName());
		replaced = main ? mainDataSet : template.findDataSet(dataSet.getName());
		redo();
	}

	@Override
	public void redo() {
		if (main) {
			template.setMainDataSet(dataSet);
		} else if (replaced != null) {
			template.replaceDataSet(replaced, dataSet);
		} else {
			template.addDataSet(dataSet);
		}
	}

	@Override
	public void undo() {
		if (main) {
			template.setMainDataSet(replaced);
		} else if (replaced != null) {
			template.replaceDataSet(dataSet, replaced);
		} else {
			template.removeDataSet(dataSet);
		}
	}
}
