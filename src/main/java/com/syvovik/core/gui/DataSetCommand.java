/*
 * A compound command with a caller-supplied label that also carries the data set it acts on, so
 * code that receives the command can read the data set back through getDataSet.
 */
package com.syvovik.core.gui;

import com.syvovik.model.data.IDataSet;

import org.eclipse.gef.commands.CompoundCommand;

public class DataSetCommand extends CompoundCommand {
	private final IDataSet dataSet;
	
	public DataSetCommand(IDataSet dataSet,String label) {
		super(label);
		this.dataSet = dataSet;
	}
	public IDataSet getDataSet() {
		return dataSet;
	}
}
