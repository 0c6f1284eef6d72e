/*
 * Adds a row for the JSON file to the data-source form. A text holds the path, and a Browse button
 * opens a file dialog whose chosen path replaces the text.
 */
package com.syvovik.core.shared.datasource.impl;

import com.syvovik.model.data.IDataSource;

import java.io.File;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;

/** The file of a JSON data source, typed or chosen in a file dialog. */
class JsonDataSourceForm extends DataSourceForm {

	private Text pathText;

	@Override
	protected void createSettings(final Composite form, final Listener changeListener) {
		new Label(form, SWT.NONE).setText("JSON file:");
		pathText = new Text(form, SWT.BORDER);
		// The text takes one column with no span, so together with its label and the button it
		// fills all three COLUMNS.
		pathText.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		pathText.addListener(SWT.Modify, changeListener);
		final Button browse = new Button(form, SWT.PUSH);
		browse.setText("Browse...");
		browse.addListener(SWT.Selection, event -> {
			final FileDialog dialog = new FileDialog(form.getShell(), SWT.OPEN);
			dialog.setFilterExtensions(new String[] { "*.json", "*.*" });
			// An existing path is preselected in the dialog.
			if (pathText.getText().length() > 0) {
				dialog.setFileName(pathText.getText());
			}
			final String path = dialog.open();
			// The dialog returns null on cancel, which keeps the old text; setting the text fires
			// Modify, so a chosen path is validated at once.
			if (path != null) {
				pathText.setText(path);
			}
		});
	}

	@Override
	protected void showSettings(final IDataSource dataSource) {
		final String path = ((JsonFileDataSource) dataSource).getPath();
		pathText.setText(path == null ? "" : path);
	}

	@Override
	protected String validateSettings() {
		// The path is trimmed here as in applySettings, so the file that is checked is the path
		// that gets stored.
		final String path = pathText.getText().trim();
		if (path.length() == 0) {
			return "Choose the JSON file.";
		}
		// A relative path is resolved against the working directory, and a directory fails the
		// check.
		if (!new File(path).isFile()) {
			return "The file " + path + " does not exist.";
		}
		return null;
	}

	@Override
	protected void applySettings(final IDataSource dataSource) {
		((JsonFileDataSource) dataSource).setPath(pathText.getText().trim());
	}
}
