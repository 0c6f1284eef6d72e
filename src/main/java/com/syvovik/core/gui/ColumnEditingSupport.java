/*
 * Lets a table viewer edit WizardFieldCell rows in place, with one instance per column: column 0
 * edits the cell's key and column 1 its value, both through a text cell editor on the viewer's
 * table. The constructor picks the editor. getValue and setValue map the column index to the
 * cell's getter or setter, and after each write the viewer is refreshed and the edited cell is
 * selected again.
 */
package com.syvovik.core.gui;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.EditingSupport;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Table;

public class ColumnEditingSupport extends EditingSupport
{
	private ColumnViewer viewer;
	private int column;
	private CellEditor cellEditor;
	
    public ColumnEditingSupport(ColumnViewer viewer, int col)
    {
        super(viewer);
        
		this.viewer = viewer;
		// The viewer must be a TableViewer; any other ColumnViewer fails this cast with a
		// ClassCastException.
		Table t = ((TableViewer)viewer).getTable();

		// For any column other than 0 or 1 no editor is created, so cellEditor stays null and
		// getCellEditor returns null for that column.
		switch (col)
		{
		    case 0: 
			{
				cellEditor = new TextCellEditor(t, SWT.NONE); 
				if (CrosstabCellModel.instanceCount == 0)
				{
					break;
				}
			}
			
			case 1:
			{
				cellEditor = new TextCellEditor(t, SWT.NONE); 
				break;
			}
		}

		this.column = col;
    }
    
    @Override
    protected boolean canEdit(Object element) 
    {
        return true;
    }

    @Override
    protected CellEditor getCellEditor(Object element)
	{
        return cellEditor;
    }

    @Override
    protected Object getValue(Object element)
	{
		WizardFieldCell cell = (WizardFieldCell)element;
		
		switch (this.column)
		{
		    case 0:
		    {
		        return cell.getKey();
		    }
		    
		    case 1:
		    {
		        return cell.getValue();
		    }
		    
		    default:
		    {
		    	return null;
		    }
		}
    }

    @Override
    protected void setValue(Object element, Object value)
	{
		WizardFieldCell cell = (WizardFieldCell)element;
		
		switch(this.column)
		{
		    case 0:
		    {
		    	cell.setKey((String) value);
		    	
		    	if (CrosstabCellModel.instanceCount != 0)
		    	{
		    		cell.setValue((String) value);
		    	}
		    	break;
		    }
		    
		    case 1:
		    {
		        cell.setValue((String)value);
		        break;
		    }
			default:
			{
				break;
			}
		}
		
		viewer.refresh();
		viewer.setSelection(new StructuredSelection(cell));
    }
}
