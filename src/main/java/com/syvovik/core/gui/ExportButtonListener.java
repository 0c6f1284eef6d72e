package com.syvovik.core.gui;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.FileDialog;

/**
 * Reads the values of a properties file the user chooses into the table (the counterpart of
 * {@link DirectoryBrowseListener}, which writes them to a directory).
 */
class ExportButtonListener extends SelectionAdapter {

	final PropertyTable owner;

	ExportButtonListener(final PropertyTable owner) {
		this.owner = owner;
	}

	@Override
	public void widgetSelected(final SelectionEvent event) {
		final FileDialog dialog = new FileDialog(owner.getShell(), SWT.OPEN | SWT.SHEET);
		dialog.setFilterExtensions(new String[] { "*.properties", "*.*" });
		final String path = dialog.open();
		if (path != null && path.trim().length() != 0) {
			owner.loadProperties(path.trim());
		}
	}
}
