/*
 * Serves as both the content and the label provider of a flat table or tree: the input itself is
 * the row list, no row has children, and each column's text is chosen by the row's type.
 */
package com.syvovik.core.gui;

import com.syvovik.model.data.IDataSource;
import com.syvovik.core.shared.datasource.IDataSourceHelper;

import java.util.Collection;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.graphics.Image;

/**
 * Lists the data sources of the registry (or the data-source helpers) the viewer is given as
 * input: a data source shows its name, its kind and its description; a helper its label and icon.
 */
public class DataSourceTableProvider extends LabelProvider implements ITreeContentProvider,
		ITableLabelProvider {

	@Override
	public Object[] getElements(final Object input) {
		// A collection is copied to an array and an array is used as it is; any other input, null
		// included, gives no rows.
		if (input instanceof Collection) {
			return ((Collection<?>) input).toArray();
		}
		return input instanceof Object[] ? (Object[]) input : new Object[0];
	}

	@Override
	public Object[] getChildren(final Object element) {
		// Rows have no children and no parent, so a tree viewer shows them as a flat list.
		return new Object[0];
	}

	@Override
	public Object getParent(final Object element) {
		return null;
	}

	@Override
	public boolean hasChildren(final Object element) {
		return false;
	}

	@Override
	public void inputChanged(final Viewer viewer, final Object oldInput, final Object newInput) {
	}

	@Override
	public Image getImage(final Object element) {
		// Single-column viewers get the first column's image and text.
		return getColumnImage(element, 0);
	}

	@Override
	public String getText(final Object element) {
		return getColumnText(element, 0);
	}

	@Override
	public Image getColumnImage(final Object element, final int columnIndex) {
		// Only helpers carry an icon, and only in the first column.
		if (columnIndex == 0 && element instanceof IDataSourceHelper) {
			return ((IDataSourceHelper) element).getIcon();
		}
		return null;
	}

	@Override
	public String getColumnText(final Object element, final int columnIndex) {
		if (element instanceof IDataSource) {
			final IDataSource dataSource = (IDataSource) element;
			// Column 0 is the name and column 1 the helper label; every other index falls to
			// default and shows the description.
			switch (columnIndex) {
			case 0:
				return nonNull(dataSource.getName());
			case 1:
				return nonNull(dataSource.getHelperLabel());
			default:
				return nonNull(dataSource.getDescription());
			}
		}
		if (element instanceof IDataSourceHelper) {
			return columnIndex == 0 ? nonNull(((IDataSourceHelper) element).getLabel()) : "";
		}
		// Other rows fall back to toString, and null to an empty string.
		return element == null ? "" : element.toString();
	}

	private static String nonNull(final String text) {
		return text == null ? "" : text;
	}
}
