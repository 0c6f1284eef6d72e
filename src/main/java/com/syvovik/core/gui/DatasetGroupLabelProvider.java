/*
 * Acts as both the tree content provider and the table label provider for a JFace viewer of sub
 * dataset groups. A List input is flattened into its elements, and those elements have no children
 * of their own. Each ISubDatasetGroup element is shown in two text columns taken from a() and b().
 */
package com.syvovik.core.gui;

import com.syvovik.model.data.ISubDatasetGroup;

import java.util.List;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.graphics.Image;

public class DatasetGroupLabelProvider extends LabelProvider implements
		ITreeContentProvider, ITableLabelProvider {

	private final static Object[] EMPTY_ARRAY = new Object[0];

	/**
	 * Currently only output the List of subDataset Groups
	 */
	@Override
	public Object[] getChildren(Object parentElement) {
		if (parentElement == null)
			return EMPTY_ARRAY;

		// Only a List yields children. Any other object, including a single group, gets the shared
		// empty array, so the list's elements appear as leaves.
		if (parentElement instanceof List) {
			return ((List) parentElement).toArray();
		}

		return EMPTY_ARRAY;
	}

	@Override
	public Object getParent(Object element) {
		return null;
	}

	@Override
	public boolean hasChildren(Object element) {
		// Reuses getChildren, so this is true only for a non-empty List.
		if (getChildren(element).length > 0) {
			return true;
		}
		return false;
	}

	@Override
	public Object[] getElements(Object inputElement) {
		return getChildren(inputElement);
	}

	@Override
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}

	@Override
	public String getColumnText(Object element, int columnIndex) {



		if (element != null && element instanceof ISubDatasetGroup) {



			ISubDatasetGroup group = (ISubDatasetGroup) element;
			// Column 0 maps to a() and column 1 to b(). Any other index, or any element that is
			// not a group, falls through to the empty string.
			switch (columnIndex) {
			case 0:
				return group.a();

			case 1:
				return group.b();
			}
		}

		return "";
	}

	@Override
	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}
}
