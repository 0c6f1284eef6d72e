/*
 * Cell modifier for a tree of ConfigurationProperty rows. The value column is always editable, and
 * the name column is editable unless the property is read-only. Edits are written into the
 * property, and the row is refreshed after every edit, including rejected renames.
 */
package com.syvovik.core.gui;

import com.syvovik.model.configuration.ConfigurationProperty;

import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.swt.widgets.TreeItem;

class PropertyCellModifier implements ICellModifier {
	PropertyCellModifier(final PropertyTable table) {
		this.editor = table;
	}

	public boolean canModify(Object element, String property) {
		return ((element instanceof ConfigurationProperty) && (property
				.equals(PropertyTable.valueColumnProperty)))
				|| (((element instanceof ConfigurationProperty)
						&& property
								.equals(PropertyTable.nameColumnProperty) && !((ConfigurationProperty) element)
						.isReadOnly()));
	}

	public Object getValue(Object element, String property) {
		if (element instanceof ConfigurationProperty) {
			if (property.equals(PropertyTable.nameColumnProperty)) {
				return ((ConfigurationProperty) element).getName();
			} else if (property.equals(PropertyTable.valueColumnProperty)) {
				return ((ConfigurationProperty) element).getValue();
			}
		}
		return null;
	}

	/**
	 * JFace passes the TreeItem here, whereas canModify and getValue receive the element itself,
	 * hence the getData() calls.
	 */
	public void modify(final Object selection, final String property, Object value) {
		if (property.equals(PropertyTable.nameColumnProperty)) {
			// A name already in use is rejected. Refreshing the row redraws the old name and
			// leaves the model unchanged.
			if (!this.editor.isKeyAvailable((String) value)) {
				this.editor.propertyViewer.update(
						((TreeItem) selection).getData(), null);
				return;
			}

			((ConfigurationProperty) ((TreeItem) selection)
					.getData()).setName((String) value);
			// With the flag at zero the row is refreshed and the method returns. Otherwise it
			// falls through to the value check and the shared refresh below.
			if (PropertyTable.reloadFlag == 0) {
				this.editor.propertyViewer.update(
						((TreeItem) selection).getData(),
						null);
				return;
			}
		}

		if (property.equals(PropertyTable.valueColumnProperty)) {
			((ConfigurationProperty) ((TreeItem) selection)
					.getData()).setValue((String) value);
		}

		// Passing null properties makes the viewer refresh the whole row.
		this.editor.propertyViewer.update(
				((TreeItem) selection).getData(),
				null);
	}

	final PropertyTable editor;
}
