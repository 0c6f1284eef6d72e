/*
 * Acts as both content and label provider for a viewer whose input is a List of parameter
 * elements. The list's items become a flat top level, and each IParameterElement is shown in two
 * columns: its name and its expression's text. Anything that is not a List has no children, so
 * items nest only when an item is itself a List. No images or parent links are given, and nothing
 * is cached, so input changes need no handling.
 */
package com.syvovik;

import com.syvovik.model.structure.IParameterElement;

import java.util.List;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.graphics.Image;

/**
 * Content and label provider for lists of parameter elements.
 */
public class ParameterTreeProvider extends LabelProvider implements
        ITreeContentProvider, ITableLabelProvider {

    /**
     * A shared empty array is returned for non-list input, so callers never get null.
     */
    private static final Object[] EMPTY = new Object[0];

    /* @see org.eclipse.jface.viewers.ITreeContentProvider#getChildren(java.lang.Object) */
    public Object[] getChildren(Object parentElement) {
        // toArray takes a snapshot, so later changes to the list show only after the viewer
        // refreshes.
        if (parentElement != null && parentElement instanceof List<?>) {
            List<?> theList = (List<?>) parentElement;
            return theList.toArray();
        }
        return EMPTY;
    }

    /* @see org.eclipse.jface.viewers.ITreeContentProvider#getParent(java.lang.Object) */
    public Object getParent(Object element) {
        // No element has a known parent.
        return null;
    }

    /* @see org.eclipse.jface.viewers.ITreeContentProvider#hasChildren(java.lang.Object) */
    public boolean hasChildren(Object element) {
        // An element has children only when it is a non-empty List.
        return getChildren(element).length > 0;
    }

    /* @see org.eclipse.jface.viewers.IStructuredContentProvider#getElements(java.lang.Object) */
    public Object[] getElements(Object inputElement) {
        // The top level follows the same rule, so an empty list or a non-list input shows nothing.
        return getChildren(inputElement);
    }

    /* @see org.eclipse.jface.viewers.IContentProvider#inputChanged(org.eclipse.jface.viewers. Viewer,
     *      java.lang.Object, java.lang.Object) */
    public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
    }

    /* @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnText(java.lang.Object, int) */
    public String getColumnText(Object element, int columnIndex) {
        if (element != null && element instanceof IParameterElement) {
            IParameterElement paramElementNode = (IParameterElement) element;
            // Column 0 is the name and column 1 the expression text; for example, columnIndex 2
            // breaks out and ends up as an empty string.
            switch (columnIndex) {
            case 0:
                return paramElementNode.getName();
            case 1:
                return paramElementNode.getExpression().getText();
            default:
                break;
            }
        }
        // Non-parameter elements and any column other than 0 or 1 get an empty label.
        return ""; //$NON-NLS-1$
    }

    /* @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnImage(java.lang.Object, int) */
    public Image getColumnImage(Object element, int columnIndex) {
        return null;
    }

}
