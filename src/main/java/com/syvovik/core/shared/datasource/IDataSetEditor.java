/*
 * Contract for a data-set editor: it exposes the query and data set it edits and turns the edits
 * into one compound command.
 */
package com.syvovik.core.shared.datasource;

import com.syvovik.model.data.IDataSet;
import com.syvovik.model.data.IQuery;

import org.eclipse.gef.commands.CompoundCommand;

public interface IDataSetEditor {

	public IQuery getQuery();

	public IDataSet getDataSet();

	public CompoundCommand buildCommand();

}
