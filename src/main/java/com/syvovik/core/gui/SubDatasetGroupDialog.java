/*
 * Dialog that creates or edits one group of a data set, made of a name and an expression. The name
 * is validated on each change and once more when the buttons exist: this sets the error message
 * and enables OK only for a non-blank name that no other group uses. On OK, the trimmed name and a
 * new expression are written into the edited group when it is a SubDatasetGroupImpl, or into a new
 * group otherwise, and getResultGroup returns that group.
 */
package com.syvovik.core.gui;

import com.syvovik.core.shared.ui.ExpressionEditorDialog;
import com.syvovik.model.data.IDataSet;
import com.syvovik.model.data.ISubDatasetGroup;
import com.syvovik.model.data.impl.SubDatasetGroupImpl;
import com.syvovik.model.expressions.JasperExpression;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Creates a group of a data set (a name and the expression whose value groups the rows), or edits
 * one in place. The name must be given and must not be the name of another group of the data set.
 */
public class SubDatasetGroupDialog extends TitleAreaDialog {

	private final IDataSet dataSet;
	private final ISubDatasetGroup group;
	/**
	 * Null until OK is pressed, and stays null after cancel.
	 */
	private ISubDatasetGroup resultGroup;
	private Text nameText;
	private Text expressionText;

	public SubDatasetGroupDialog(final Shell parentShell, final IDataSet dataSet) {
		this(parentShell, dataSet, null);
	}

	public SubDatasetGroupDialog(final Shell parentShell, final IDataSet dataSet,
			final ISubDatasetGroup group) {
		super(parentShell);
		this.dataSet = dataSet;
		// Null for a new group. The edited group is left out of the duplicate-name check by
		// identity, so it may keep its own name.
		this.group = group;
		setShellStyle(getShellStyle() | SWT.RESIZE);
	}

	/** The group created, or the group edited, once the dialog was closed with OK. */
	public ISubDatasetGroup getResultGroup() {
		return resultGroup;
	}

	@Override
	protected void configureShell(final Shell shell) {
		super.configureShell(shell);
		shell.setText("Group");
	}

	@Override
	protected Control createDialogArea(final Composite parent) {
		final Composite area = (Composite) super.createDialogArea(parent);
		final Composite container = new Composite(area, SWT.NONE);
		container.setLayout(new GridLayout(3, false));
		container.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

		new Label(container, SWT.NONE).setText("Name:");
		nameText = new Text(container, SWT.BORDER);
		nameText.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));

		new Label(container, SWT.NONE).setText("Expression:");
		expressionText = new Text(container, SWT.BORDER);
		expressionText.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		final Button editButton = new Button(container, SWT.PUSH);
		editButton.setText("...");
		editButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
				// The editor starts from the current text; cancelling, or a null result, leaves
				// the field as it was.
				final ExpressionEditorDialog editor = new ExpressionEditorDialog("", getShell());
				editor.setExpression(expressionText.getText());
				if (editor.open() == Window.OK && editor.getExpression() != null) {
					expressionText.setText(editor.getExpression());
				}
			}
		});

		// Fields are filled before the modify listener is added, so filling them does not run
		// validation before the OK button exists.
		if (group != null) {
			nameText.setText(group.getName() == null ? "" : group.getName());
			expressionText.setText(group.getExpression() == null
					|| group.getExpression().getText() == null ? "" : group.getExpression().getText());
		}
		nameText.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(final ModifyEvent e) {
				validate();
			}
		});
		setTitle(group == null ? "New group" : "Edit group");
		return area;
	}

	@Override
	protected void createButtonsForButtonBar(final Composite parent) {
		super.createButtonsForButtonBar(parent);
		// Validation runs here because the OK button only exists after the superclass call;
		// earlier, getButton gives null and OK could not be disabled.
		validate();
	}

	/** An error message for the name, or null where the name is valid. */
	final String validateName(final String name) {
		// Example: "  " counts as empty. " Sales " clashes with a group named "Sales", because the
		// entered name is trimmed while other groups' names are compared as stored.
		if (name == null || name.trim().length() == 0) {
			return "The name is empty.";
		}
		if (dataSet != null && dataSet.getSubDatasetGroups() != null) {
			for (final ISubDatasetGroup other : dataSet.getSubDatasetGroups()) {
				if (other != group && name.trim().equals(other.getName())) {
					return "A group of this name exists.";
				}
			}
		}
		return null;
	}

	private void validate() {
		final String error = validateName(nameText.getText());
		setErrorMessage(error);
		final Button ok = getButton(IDialogConstants.OK_ID);
		// Guards against validation that runs before the button bar exists.
		if (ok != null) {
			ok.setEnabled(error == null);
		}
	}

	@Override
	protected void okPressed() {
		final String name = nameText.getText().trim();
		// The expression is built from the raw, untrimmed text, even when it is empty.
		final JasperExpression expression = JasperExpression.create(expressionText.getText());
		// A group of any other type is not changed. A new group is returned instead, so callers
		// may get back a different object than they passed in.
		if (group instanceof SubDatasetGroupImpl) {
			((SubDatasetGroupImpl) group).setName(name);
			((SubDatasetGroupImpl) group).setExpression(expression);
			resultGroup = group;
		} else {
			resultGroup = new SubDatasetGroupImpl(name, expression);
		}
		// Called last, so the result is set before the dialog closes and open returns OK.
		super.okPressed();
	}
}
