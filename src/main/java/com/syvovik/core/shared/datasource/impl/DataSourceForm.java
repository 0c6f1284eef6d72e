package com.syvovik.core.shared.datasource.impl;

import com.syvovik.model.data.IDataSource;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;

/**
 * The controls that show and change a data source: its name and description, then the settings of its kind. The
 * wizard page that makes a data source and the editor of the data-source dialog both show one.
 */
public abstract class DataSourceForm {

	/** Columns of the form: label, control, button. */
	protected static final int COLUMNS = 3;

	private Text nameText;

	private Text descriptionText;

	/** Builds the controls; {@code changeListener} is told of every change the user makes. */
	public final Control createControl(final Composite parent, final Listener changeListener) {
		final Composite form = new Composite(parent, SWT.NONE);
		form.setLayout(new GridLayout(COLUMNS, false));
		nameText = addText(form, "Name:", changeListener);
		descriptionText = addText(form, "Description:", changeListener);
		createSettings(form, changeListener);
		return form;
	}

	/** A label and a text that fills the rest of the row. */
	protected static Text addText(final Composite form, final String label, final Listener changeListener) {
		new Label(form, SWT.NONE).setText(label);
		final Text text = new Text(form, SWT.BORDER);
		text.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, COLUMNS - 1, 1));
		text.addListener(SWT.Modify, changeListener);
		return text;
	}

	/** Shows the data source. */
	public final void show(final IDataSource dataSource) {
		nameText.setText(dataSource.getName() == null ? "" : dataSource.getName());
		descriptionText.setText(dataSource.getDescription() == null ? "" : dataSource.getDescription());
		showSettings(dataSource);
	}

	/** The name entered. */
	public final String getName() {
		return nameText.getText().trim();
	}

	/** What is wrong with the entries, null when they make a valid data source. */
	public final String validate() {
		if (getName().length() == 0) {
			return "Enter the name of the data source.";
		}
		return validateSettings();
	}

	/** Writes the entries into the data source. */
	public final void apply(final IDataSource dataSource) {
		dataSource.setName(getName());
		final String description = descriptionText.getText().trim();
		((BasicDataSource) dataSource).setDescription(description.length() == 0 ? null : description);
		applySettings(dataSource);
	}

	protected abstract void createSettings(Composite form, Listener changeListener);

	protected abstract void showSettings(IDataSource dataSource);

	/** What is wrong with the settings, null when nothing is. */
	protected abstract String validateSettings();

	protected abstract void applySettings(IDataSource dataSource);
}
