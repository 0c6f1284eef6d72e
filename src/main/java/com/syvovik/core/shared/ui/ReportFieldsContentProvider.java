/*
 * Supplies report fields to JFace viewers, acting as both content provider and label provider. A
 * Collection input or parent yields its elements as children; anything else, including null,
 * yields none. The data therefore shows as a flat list of IReportField entries. Tree labels join
 * name and value class name, table columns split out name, value class name and description, and
 * every element shares one field icon.
 */
package com.syvovik.core.shared.ui;

import com.syvovik.core.ImageKey;
import com.syvovik.core.Messages;
import com.syvovik.core.plugin.ReportingCorePlugin;
import com.syvovik.model.data.IReportField;

import java.util.Collection;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.graphics.Image;

public class ReportFieldsContentProvider extends LabelProvider implements ITreeContentProvider, ITableLabelProvider
{
    /**
     * Shared zero-length result, so no new array is built for leaves or null.
     */
    private final static Object[] EMPTY_ARRAY;
    private final static String[] strings;

    static 
    {
        String[] encoded = { "", "" };
        strings = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++)
        {
            strings[index] = decode(encoded[index]);
        }
        EMPTY_ARRAY = new Object[0];
    }

    // XOR with a repeating five-value key
    private static String decode(String encoded)
    {
        char[] chars = encoded.toCharArray();
        for (int position = 0; position < chars.length; position++)
        {
            int key;
            switch (position % 5)
            {
                case 0:
                    key = 10;
                    break;
                case 1:
                    key = 98;
                    break;
                case 2:
                    key = 10;
                    break;
                case 3:
                    key = 49;
                    break;
                default:
                    key = 78;
                    break;
            }
            chars[position] = (char) (chars[position] ^ key);
        }
        return new String(chars).intern();
    }
    
    public Object[] getChildren(Object parentElement)
    {
        if (parentElement == null)
        {
            return EMPTY_ARRAY;
        }
        else if (parentElement instanceof Collection)
        {
            // toArray returns the elements in the collection's iteration order.
            return ((Collection)parentElement).toArray();
        }
        else
        {
            return EMPTY_ARRAY;
        }
    }

    public Object getParent(Object element)
    {
        // No parent links are kept, so a viewer cannot reveal an element by walking upward.
        return null;
    }

    public boolean hasChildren(Object element)
    {
        // True only for a non-empty Collection; an element that is not a Collection is always a
        // leaf.
        if(getChildren(element).length > 0) return true;
        else return false;
    }

    public Object[] getElements(Object inputElement)
    {
        // The input is treated like a parent node, so a Collection input becomes the top-level
        // elements.
        return getChildren(inputElement);
    }

    public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
    {
    }

    /**
     * Returns the image for the given element
     * 
     */
    public Image getImage(Object element)
    {
        // Looks up the same field image for every element, whatever its type.
        return ReportingCorePlugin.getImage(ImageKey.FIELD.name());
    }

    /**
     * Returns the string representation of the given element
     * 
     */
    public String getText(Object element)
    {
        // Throws ClassCastException for elements that are not IReportField.
        IReportField field = (IReportField) element;
        // Name and value class name are joined with strings[1] between them.
        return field.getName() + strings[1] + field.getValueClassName();
    }

    /**
     * @see ITableLabelProvider#getColumnImage(Object, int)
     */
    public Image getColumnImage(Object element, int columnIndex)
    {

        // No column images are shown.
        return null;
    }

    /**
     * @see ITableLabelProvider#getColumnText(Object, int)
     */
    public String getColumnText(Object element, int columnIndex)
    {
        IReportField field = (IReportField) element;
        // Columns 0 to 2 map to name, value class name and description; any other index gets the
        // message looked up by strings[0].
        switch (columnIndex)
        {
            case 0:
                return field.getName();
            case 1:
                return field.getValueClassName();
            case 2:
                return field.getDescription();
            default:
                return Messages.getString(strings[0]);
        }
    }
}
