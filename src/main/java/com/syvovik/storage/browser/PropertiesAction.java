package com.syvovik.storage.browser;

import com.syvovik.storage.Item;

import java.io.File;
import java.text.DateFormat;
import java.util.Date;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.ui.actions.SelectionProviderAction;

/**
 * Shows the path, kind, size, date and access of the selected storage item.
 */
public class PropertiesAction extends SelectionProviderAction {

	private final TreeViewer viewer;

	public PropertiesAction(final TreeViewer viewer) {
		super(viewer, "Properties");
		setToolTipText("Properties");
		this.viewer = viewer;
		selectionChanged(getStructuredSelection());
	}

	@Override
	public void selectionChanged(final IStructuredSelection selection) {
		setEnabled(selection.size() == 1 && selection.getFirstElement() instanceof Item);
	}

	@Override
	public void run() {
		Object element = getStructuredSelection().getFirstElement();
		if (!(element instanceof Item)) {
			return;
		}
		Item item = (Item) element;
		File file = new File(item.getPath());
		StringBuilder text = new StringBuilder();
		text.append("Path: ").append(file.getAbsolutePath()).append('\n');
		text.append("Kind: ").append(file.isDirectory() ? "Folder" : "File").append('\n');
		if (file.isFile()) {
			text.append("Size: ").append(file.length()).append(" bytes").append('\n');
		}
		text.append("Modified: ").append(DateFormat.getDateTimeInstance().format(new Date(file.lastModified())))
				.append('\n');
		text.append("Access: ").append(item.isReadOnly() ? "read only" : "read and write");
		MessageDialog.openInformation(viewer.getControl().getShell(), item.getName(), text.toString());
	}
}
