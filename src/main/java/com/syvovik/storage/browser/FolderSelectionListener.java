package com.syvovik.storage.browser;

import com.syvovik.storage.Entity;
import com.syvovik.storage.Item;
import com.syvovik.storage.PropertiesTarget;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;

/**
 * Shows the folder selected in the tree of a storage browser panel (the folder of a selected file) as the folder
 * of the new report.
 */
class FolderSelectionListener implements ISelectionChangedListener {

	final StorageBrowserPanel panel;

	FolderSelectionListener(final StorageBrowserPanel panel) {
		this.panel = panel;
	}

	@Override
	public void selectionChanged(final SelectionChangedEvent event) {
		// Only the first selected element counts. An empty or unrecognised selection leaves path
		// null, and the text untouched.
		Object element = ((IStructuredSelection) event.getSelection()).getFirstElement();
		String path = null;
		if (element instanceof Entity) {
			// A folder shows its own path.
			path = ((Entity) element).getItem().getPath();
		} else if (element instanceof Item) {
			// A file shows the path of the folder that holds it.
			path = ((Item) element).getParent().getItem().getPath();
		} else if (element instanceof PropertiesTarget) {
			// For a properties target, its name stands as the path.
			path = ((PropertiesTarget) element).getName();
		}
		// The text is written only when the path differs from what it already shows.
		if (path != null && !path.equals(panel.folderText.getText())) {
			panel.folderText.setText(path);
		}
	}
}
