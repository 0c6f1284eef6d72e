/*
 * Lets the key/value dialog's table edit each row's key or value in place with one shared text
 * editor. Column 0 maps to the key and column 1 to the value. After every write the dialog is
 * revalidated and the table is redrawn.
 */
package com.syvovik.core.gui;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.EditingSupport;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;

public class TableCellEditingSupport extends EditingSupport {
    private CellEditor cellEditor;

    private int column;

    final KeyValueDialog owner;

    public TableCellEditingSupport(KeyValueDialog dialog, ColumnViewer viewer, int column) {
        super(viewer);
        owner = dialog;
        // The cast requires the viewer passed in to be a TableViewer.
        this.cellEditor = new TextCellEditor(((TableViewer) viewer).getTable());
        this.column = column;
    }

    @Override
    protected boolean canEdit(Object element) {
        return true;
    }

    @Override
    protected CellEditor getCellEditor(Object element) {
        return cellEditor;
    }

    @Override
    protected Object getValue(Object element) {
        DataSourceRow row = (DataSourceRow) element;
        switch (column) {
            case 0:
                return row.getKey();
            case 1:
                return row.getValue();
        }
        // Any column other than 0 or 1 shows an empty string.
        return "";
    }



    @Override
    protected void setValue(Object element, Object value) {
        DataSourceRow row = (DataSourceRow) element;
        switch (column) {
            case 0:
                row.setKey((String) value);
                // In strict mode, editing the key also copies the same text into the value, so
                // entering "a" as the key makes the value "a" as well.
                if (NumericPanel.strictMode) {
                    row.setValue((String) value);
                }
                break;
            case 1:
                row.setValue((String) value);
                break;
        }

        // Runs even for a column that writes nothing, so validation always follows an edit.
        owner.validate();
        owner.tableViewer.refresh();
    }
}
