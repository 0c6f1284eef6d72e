/*
 * Command labelled with the table-restore-cell message that holds the cell it was created for.
 */
package com.syvovik.core.gui;

import com.syvovik.core.MessageKey;
import com.syvovik.model.structure.components.table.ITableCell;

import org.eclipse.gef.commands.Command;

public class RestoreTableCellCommand extends Command {

    private final ITableCell cell;

    public RestoreTableCellCommand(ITableCell cell) {
        // The label is read from the message key each time a command is built.
        super(MessageKey.TABLE_RESTORE_CELL_COMMAND.getMessage());
        this.cell = cell;
    }

    @Override
    public void execute() {
    }

    @Override
    public void undo() {
    }

}
