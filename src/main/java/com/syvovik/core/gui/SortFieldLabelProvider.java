/*
 * Acts as both the tree content provider and the table label provider for sort fields. A List
 * input or parent yields its elements, and any other element yields none. Each ISortField shows
 * its name in column 0 and its sort order's string in column 1.
 */
package com.syvovik.core.gui;

import com.syvovik.model.data.ISortField;

import java.util.List;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.graphics.Image;

public class SortFieldLabelProvider extends LabelProvider implements ITreeContentProvider, ITableLabelProvider
{
	/**
	 * A shared result for non-list elements, so they allocate no new array.
	 */
	private final static Object[] EMPTY_ARRAY = new Object[0];

	@Override
    public Object[] getChildren(Object parentElement)
    {
    	if (parentElement != null && parentElement instanceof List<?>)
		{
			List<?> list = (List<?>)parentElement;
			return list.toArray();
		}
		return EMPTY_ARRAY;
    }

	@Override
    public Object getParent(Object element)
    {
	    // No parent is reported for any element.
	    return null;
    }

	@Override
    public boolean hasChildren(Object element)
    {
		// Only a non-empty List has children, so sort fields themselves are leaves.
		if (getChildren(element).length > 0)
		{
			return true;
		}
		return false;
    }

	@Override
    public Object[] getElements(Object inputElement)
    {
	    return getChildren(inputElement);
    }

	@Override
    public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
    {
    }

	@Override
    public String getColumnText(Object element, int columnIndex)
    {
		if (element != null && element instanceof ISortField)
		{
			ISortField field = (ISortField)element;
			switch (columnIndex)
			{
				case 0:
					return field.getName();
				case 1:
					return field.getSortOrder().toString();
				default:
					break;
			}
		}
	    // Unknown elements and any column other than 0 or 1 get an empty label rather than null.
	    return "";
    }
	
	@Override
    public Image getColumnImage(Object element, int columnIndex)
    {
		if (element != null && element instanceof ISortField)
		{
			ISortField field = (ISortField)element;
		}
	    // No column shows an image.
	    return null;
    }
	
}
