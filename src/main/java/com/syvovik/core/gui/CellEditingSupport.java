/*
 * Makes both columns of the owner's entries table editable in place through one shared text cell
 * editor; the column index fixed at construction picks which row property is read and written, and
 * each write refreshes the viewer.
 */
package com.syvovik.core.gui;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.EditingSupport;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;

public class CellEditingSupport extends EditingSupport {
    private CellEditor cellEditor;
    private int columnIndex;
    final DataSetEditorDialog owner;

    public CellEditingSupport(DataSetEditorDialog dataSetEditorDialog, ColumnViewer viewer, int index) {
        super(viewer);
        owner = dataSetEditorDialog;
        // The cast requires the viewer to be a TableViewer; any other ColumnViewer fails here with
        // a ClassCastException.
        cellEditor = new TextCellEditor(((TableViewer) viewer).getTable());
        columnIndex = index;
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
        switch (columnIndex) {
            case 0:
                return row.getName();
            case 1:
                return row.getValue();
            default:
                return "";
        }
    }

    @Override
    protected void setValue(Object element, Object value) {
        DataSourceRow row = (DataSourceRow) element;

        switch (columnIndex) {
            case 0:
                row.setName((String) value);
                // When the dialog's shared control flag is nonzero, editing the name also copies
                // the same text into the value.
                if (DataSetEditorDialog.controlFlag != 0) {
                    row.setValue((String) value);
                }
                break;
            case 1:
                row.setValue((String) value);
                break;
            default:
        }
        // The refresh runs even for a column index other than 0 or 1, where nothing was written.
        owner.entriesViewer.refresh();
    }
}
