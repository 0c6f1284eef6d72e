/*
 * Reacts to selection in a DataSourceDialog's data source table. Delete is enabled only while
 * something is selected. A selected data source is loaded into the editor registered for its type,
 * and that editor is raised to the top of the dialog's stack layout. With an empty selection, the
 * editor registered under a fixed key is shown instead.
 */
package com.syvovik.core.gui;

import com.syvovik.core.shared.datasource.AbstractDataSourceEditor;
import com.syvovik.model.data.IDataSource;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.widgets.Composite;

class DataSourceTableSelectionListener implements ISelectionChangedListener {
	final DataSourceDialog owner;
	private static final String emptyKey;

	// the key is stored XOR-masked and decoded once at class load
	static {
		char[] chars = "".toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 50;
				break;
			case 1:
				key = 123;
				break;
			case 2:
				key = 8;
				break;
			case 3:
				key = 4;
				break;
			default:
				key = 119;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		emptyKey = new String(chars).intern();
	}

	DataSourceTableSelectionListener(DataSourceDialog owner) {
		this.owner = owner;
	}

	public void selectionChanged(SelectionChangedEvent event) {
		boolean flag = ReportEngine.skipChecks;
		IStructuredSelection selection = (IStructuredSelection) event.getSelection();
		// Recomputed on every selection change, so clearing the selection disables delete again.
		owner.deleteItem.setEnabled(!selection.isEmpty());
		if (!selection.isEmpty()) {
			// With several rows selected, only the first one is loaded into an editor.
			IDataSource element = (IDataSource) selection.getFirstElement();
			// Editors are keyed by the data source's type, so every selectable type needs an entry
			// in editorsByName.
			AbstractDataSourceEditor parent = (AbstractDataSourceEditor) owner.editorsByName.get(element.getType());
			parent.setDataSource(element);
			owner.parentPanel = parent;
			if (flag)
				owner.parentPanel = (Composite) owner.editorsByName.get(emptyKey);
		} else
			owner.parentPanel = (Composite) owner.editorsByName.get(emptyKey);
		// A StackLayout shows its new top control only after the container is laid out, hence the
		// layout() call that follows.
		owner.stackLayout.topControl = owner.parentPanel;
		owner.editorContainer.layout();
		if (DebugFlags.active)
			ReportEngine.skipChecks = !flag;
	}
}
