/*
 * Undoable command that replaces one data set with another in a report template; undo makes the
 * same call with the two reversed, so execute replaces A with B and undo replaces B with A. No
 * label is passed to the base command.
 */
package com.syvovik.core.gui;

import com.syvovik.model.data.IDataSet;
import com.syvovik.model.structure.ReportTemplate;

import org.eclipse.gef.commands.Command;

public final class SwapDataSetCommand extends Command {
	public SwapDataSetCommand(ReportTemplate document, IDataSet sourceDataSet,
			IDataSet targetDataSet) {
		this.template = document;
		this.fromDataSet = sourceDataSet;
		this.toDataSet = targetDataSet;
	}

	public void execute() {
		this.template.replaceDataSet(this.fromDataSet, this.toDataSet);
	}

	public void undo() {
		this.template.replaceDataSet(this.toDataSet, this.fromDataSet);
	}

	private final ReportTemplate template;
	private final IDataSet fromDataSet;
	private final IDataSet toDataSet;
}
