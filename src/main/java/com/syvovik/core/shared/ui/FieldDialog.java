package com.syvovik.core.shared.ui;

import com.syvovik.core.gui.TypedIdentifierCommand;
import com.syvovik.core.shared.actions.AddFieldCommand;
import com.syvovik.model.data.IReportField;
import com.syvovik.model.data.impl.ReportFieldImpl;
import com.syvovik.model.structure.IdentifierCollection;
import com.syvovik.model.structure.ReportTemplate;

import org.eclipse.gef.commands.CommandStack;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

/**
 * Asks the name, class and description of a new field of a data set. The name must be given and must not be taken
 * by another field; the class must be a valid class name.
 */
public final class FieldDialog extends NewIdentifierDialog {

	private Combo typeCombo;

	private Text descriptionText;

	private String name;

	private String typeName;

	private String description;

	FieldDialog(final Shell shell, final IdentifierCollection<?> fields) {
		super(shell, fields, "New Field", "A field of the data set's records.");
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
	protected void createFields(final Composite container) {
		typeCombo = createTypeCombo(container, "Class:");

		new Label(container, SWT.NONE).setText("Description:");
		descriptionText = new Text(container, SWT.BORDER);
		descriptionText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		ModifyListener listener = new ModifyListener() {
			@Override
			public void modifyText(final ModifyEvent e) {
				validateInput();
			}
		};
		getNameText().addModifyListener(listener);
		typeCombo.addModifyListener(listener);
	}

	@Override
	protected String checkFields() {
		return ReportParameterHelper.validateTypeName(typeCombo.getText());
	}

	@Override
	protected void okPressed() {
		name = getNameText().getText().trim();
		typeName = typeCombo.getText().trim();
		description = descriptionText.getText().trim();
		super.okPressed();
	}
}
