package com.syvovik.core.shared.ui;

import com.syvovik.model.structure.IdentifierCollection;
import com.syvovik.model.structure.enums.Type;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Base of the dialogs asking a new identifier of a report (field, parameter): a name that must be given and must not
 * be taken by another identifier of the collection, then the fields of the subclass. OK is enabled only when the
 * input has no fault.
 */
abstract class NewIdentifierDialog extends TitleAreaDialog {

	private final IdentifierCollection<?> identifiers;

	private final String title;

	private final String message;

	private Text nameText;

	NewIdentifierDialog(final Shell shell, final IdentifierCollection<?> identifiers, final String title,
			final String message) {
		super(shell);
		this.identifiers = identifiers;
		this.title = title;
		this.message = message;
	}

	/** Creates the fields that follow the name in the two-column container. */
	protected abstract void createFields(Composite container);

	/** The fault of the fields that follow the name; null when there is none. */
	protected abstract String checkFields();

	/** The text field of the name. */
	Text getNameText() {
		return nameText;
	}

	/** Adds a label and a combo of the known classes, with String chosen. */
	static Combo createTypeCombo(final Composite container, final String label) {
		new Label(container, SWT.NONE).setText(label);
		Combo combo = new Combo(container, SWT.BORDER);
		combo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		for (String type : Type.getTypes()) {
			combo.add(type);
		}
		combo.setText(String.class.getName());
		return combo;
	}

	@Override
	protected void configureShell(final Shell shell) {
		super.configureShell(shell);
		shell.setText(title);
	}

	@Override
	protected Control createDialogArea(final Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		setTitle(title);
		Composite container = new Composite(area, SWT.NONE);
		container.setLayout(new GridLayout(2, false));
		container.setLayoutData(new GridData(GridData.FILL_BOTH));

		new Label(container, SWT.NONE).setText("Name:");
		nameText = new Text(container, SWT.BORDER);
		nameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		createFields(container);
		return area;
	}

	@Override
	protected Control createContents(final Composite parent) {
		Control contents = super.createContents(parent);
		validateInput();
		return contents;
	}

	/** Shows the first fault of the input and enables OK only when there is none. */
	void validateInput() {
		String error = checkName(identifiers, nameText.getText());
		if (error == null) {
			error = checkFields();
		}
		setErrorMessage(nameText.getText().length() == 0 ? null : error);
		if (error == null) {
			setMessage(message);
		}
		Button ok = getButton(IDialogConstants.OK_ID);
		if (ok != null) {
			ok.setEnabled(error == null);
		}
	}

	/** The fault of a new identifier's name in the given collection: empty, or taken; null when there is none. */
	private static String checkName(final IdentifierCollection<?> collection, final String name) {
		if (name == null || name.trim().length() == 0) {
			return "The name is empty.";
		}
		if (collection != null && collection.contains(name.trim())) {
			return "The name " + name.trim() + " is already taken.";
		}
		return null;
	}
}
