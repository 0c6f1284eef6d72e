package com.syvovik.core.shared.ui;

import com.syvovik.core.gui.TypedIdentifierCommand;
import com.syvovik.core.shared.actions.AddFieldCommand;
import com.syvovik.model.data.IReportField;
import com.syvovik.model.data.impl.ReportFieldImpl;
import com.syvovik.model.structure.IdentifierCollection;
import com.syvovik.model.structure.ReportTemplate;
import com.syvovik.model.structure.enums.Type;

import org.eclipse.gef.commands.CommandStack;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

/**
 * Asks the name, class and description of a new field of a data set. The name must be given and must not be taken
 * by another field; the class must be a valid class name.
 */
public final class FieldDialog extends TitleAreaDialog {

	private final IdentifierCollection<?> fields;

	private Text nameText;

	private Combo typeCombo;

	private Text descriptionText;

	private String name;

	private String typeName;

	private String description;

	FieldDialog(final Shell shell, final IdentifierCollection<?> fields) {
		super(shell);
		this.fields = fields;
	}

	/**
	 * Opens the dialog for a new field of the given fields.
	 *
	 * @param owner the data set owning the fields
	 * @param commandStack the command stack the command will be executed on
	 * @param fields the fields of the data set
	 * @return the command adding the new field, or null when the dialog was cancelled
	 */
	public static TypedIdentifierCommand createField(final Object owner, final CommandStack commandStack,
			final IdentifierCollection<?> fields) {
		FieldDialog dialog = new FieldDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), fields);
		if (dialog.open() != Window.OK) {
			return null;
		}
		ReportTemplate.Fields templateFields = (ReportTemplate.Fields) fields;
		IReportField field = new ReportFieldImpl(templateFields, dialog.name, dialog.typeName);
		if (dialog.description.length() > 0) {
			field.setDescription(dialog.description);
		}
		TypedIdentifierCommand command = new TypedIdentifierCommand(field, "Add Field");
		command.add(new AddFieldCommand(templateFields, field));
		return command;
	}

	@Override
	protected void configureShell(final Shell shell) {
		super.configureShell(shell);
		shell.setText("New Field");
	}

	@Override
	protected Control createDialogArea(final Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		setTitle("New Field");
		Composite container = new Composite(area, SWT.NONE);
		container.setLayout(new GridLayout(2, false));
		container.setLayoutData(new GridData(GridData.FILL_BOTH));

		new Label(container, SWT.NONE).setText("Name:");
		nameText = new Text(container, SWT.BORDER);
		nameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		new Label(container, SWT.NONE).setText("Class:");
		typeCombo = new Combo(container, SWT.BORDER);
		typeCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		for (String type : Type.getTypes()) {
			typeCombo.add(type);
		}
		typeCombo.setText(String.class.getName());

		new Label(container, SWT.NONE).setText("Description:");
		descriptionText = new Text(container, SWT.BORDER);
		descriptionText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		ModifyListener listener = new ModifyListener() {
			@Override
			public void modifyText(final ModifyEvent e) {
				validateInput();
			}
		};
		nameText.addModifyListener(listener);
		typeCombo.addModifyListener(listener);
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
		String error = checkName(fields, nameText.getText());
		if (error == null) {
			error = ReportParameterHelper.validateTypeName(typeCombo.getText());
		}
		setErrorMessage(nameText.getText().length() == 0 ? null : error);
		if (error == null) {
			setMessage("A field of the data set's records.");
		}
		getButton(IDialogConstants.OK_ID).setEnabled(error == null);
	}

	/** The fault of a new identifier's name in the given collection: empty, or taken; null when there is none. */
	static String checkName(final IdentifierCollection<?> collection, final String name) {
		if (name == null || name.trim().length() == 0) {
			return "The name is empty.";
		}
		if (collection != null && collection.contains(name.trim())) {
			return "The name " + name.trim() + " is already taken.";
		}
		return null;
	}

	@Override
	protected void okPressed() {
		name = nameText.getText().trim();
		typeName = typeCombo.getText().trim();
		description = descriptionText.getText().trim();
		super.okPressed();
	}
}
