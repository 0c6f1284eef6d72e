package com.syvovik.core.gui;

import com.syvovik.core.MessageKey;
import com.syvovik.model.structure.components.table.IColumn;
import com.syvovik.model.structure.components.table.ITableComponent;

import org.eclipse.gef.commands.Command;

/**
 * A command used to remove an {@link IColumn} from the model.
 * 
 */
public class TableRemoveColumnCommand extends Command {
	
	private final ITableComponent								table;
	private int																		index;
	private IColumn													column;
	
	/**
	 * Creates a new instance.
	 * 
	 * @param column
	 *          the {@link IColumn} to remove
	 */
	public TableRemoveColumnCommand(final IColumn column) {
		super(MessageKey.TABLE_REMOVE_COLUMN_COMMAND.getMessage());
		this.column = column;
		table = this.column.getTable();
	}
	
	@Override
	public void execute() {
		index = table.getColumns().indexOf(column);
		table.removeColumn(column);
	}
	
	@Override
	public void undo() {
		table.addColumn(column, index);
	}
}
