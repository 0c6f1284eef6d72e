/*
 * Shows a subreport's parameters in a two-column table (name, expression) and lets the user edit
 * them. Two ordered maps are kept: parameters holds the committed values and edited the working
 * copy. setParameters and createDialogArea reload edited from parameters. The Add, Edit and Remove
 * buttons and a double-click change only edited and then call refreshViewer. okPressed copies
 * edited back into parameters, so cancelling leaves getParameters as it was. Names are the unique
 * keys: Add asks for a name, then for an expression, and cancelling either step adds nothing.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.subreport;

import com.syvovik.core.shared.ui.ExpressionEditorDialog;
import com.syvovik.model.expressions.JasperExpression;

import java.util.LinkedHashMap;
import java.util.Map;

import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TableColumn;

/**
 * Lists the parameters a subreport is filled with (name and value expression) and lets the user add, edit and remove
 * them. The dialog works on a copy: {@link #getParameters()} gives the edited parameters after OK.
 */
public class SubreportParametersListDialog extends TitleAreaDialog {

	public static int branchFlag;

	public static int controlFlag;

	public static int debugLevel;

	/**
	 * LinkedHashMap keeps insertion order, so the table and getParameters list parameters in the
	 * order they were added.
	 */
	private final Map<String, JasperExpression> parameters = new LinkedHashMap<String, JasperExpression>();

	/** The parameters as the user edits them; they become {@link #parameters} on OK. */
	final Map<String, JasperExpression> edited = new LinkedHashMap<String, JasperExpression>();

	private TableViewer viewer;

	Button addButton;

	Button editButton;

	Button removeButton;

	public SubreportParametersListDialog(final Shell parentShell) {
		super(parentShell);
		// SWT.RESIZE is added to the default style so the user can resize the dialog; the table's
		// GridData lets it grow with the window.
		setShellStyle(getShellStyle() | SWT.RESIZE);
	}

	/** The parameters, in the order they were added. */
	public Map<String, JasperExpression> getParameters() {
		return parameters;
	}

	/**
	 * A null map clears all parameters. Called before open, the viewer is still null and
	 * refreshViewer does nothing, but createDialogArea reloads edited anyway.
	 */
	public void setParameters(final Map<String, JasperExpression> parameters) {
		this.parameters.clear();
		if (parameters != null) {
			this.parameters.putAll(parameters);
		}
		edited.clear();
		edited.putAll(this.parameters);
		refreshViewer();
	}

	@Override
	protected Control createDialogArea(final Composite parent) {
		final Composite area = (Composite) super.createDialogArea(parent);
		// Reloads the working copy each time the area is built, so a reopened dialog starts from
		// the committed parameters and drops edits from a cancelled run.
		edited.clear();
		edited.putAll(parameters);
		final Composite container = new Composite(area, SWT.NONE);
		container.setLayoutData(new GridData(GridData.FILL_BOTH));
		container.setLayout(new GridLayout());

		// SWT.SINGLE allows one selected row, which is why getSelected reads only the first
		// element.
		viewer = new TableViewer(container, SWT.SINGLE | SWT.BORDER | SWT.FULL_SELECTION);
		viewer.getTable().setLinesVisible(true);
		viewer.getTable().setHeaderVisible(true);
		viewer.getTable().setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		final TableColumn nameColumn = new TableColumn(viewer.getTable(), SWT.NONE);
		nameColumn.setWidth(150);
		nameColumn.setText("Name");
		final TableColumn expressionColumn = new TableColumn(viewer.getTable(), SWT.NONE);
		expressionColumn.setWidth(300);
		expressionColumn.setText("Expression");
		viewer.setContentProvider(new ArrayContentProvider());
		viewer.setLabelProvider(new ParameterLabelProvider());

		final Composite buttons = new Composite(container, SWT.NONE);
		final GridLayout layout = new GridLayout(3, true);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		buttons.setLayout(layout);
		// Edit and Remove start disabled since no row is selected; the selection listener below
		// enables them.
		addButton = createButton(buttons, "Add...", true);
		editButton = createButton(buttons, "Edit...", false);
		removeButton = createButton(buttons, "Remove", false);

		viewer.addSelectionChangedListener(new ISelectionChangedListener() {

			@Override
			public void selectionChanged(final SelectionChangedEvent event) {
				// An empty selection disables both buttons again.
				editButton.setEnabled(!event.getSelection().isEmpty());
				removeButton.setEnabled(!event.getSelection().isEmpty());
			}
		});
		viewer.addDoubleClickListener(new IDoubleClickListener() {

			@Override
			public void doubleClick(final DoubleClickEvent event) {
				editSelected();
			}
		});

		setTitle("Subreport parameters");
		setMessage("The parameters passed to the subreport and the expressions of their values.");
		refreshViewer();
		return area;
	}

	private Button createButton(final Composite parent, final String text, final boolean enabled) {
		final Button button = new Button(parent, SWT.PUSH);
		button.setText(text);
		button.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false));
		button.setEnabled(enabled);
		// All three buttons share this listener, which tells them apart by comparing the event's
		// widget with the fields. This works because the fields are assigned when createButton
		// returns, before any click can happen.
		button.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(final SelectionEvent e) {
				if (e.widget == addButton) {
					addParameter();
				} else if (e.widget == editButton) {
					editSelected();
				} else if (e.widget == removeButton) {
					removeSelected();
				}
			}
		});
		return button;
	}

	@SuppressWarnings("unchecked")
	private Map.Entry<String, JasperExpression> getSelected() {
		// Rows are the entries of edited.entrySet() passed in by refreshViewer, so the cast holds.
		// The result is null when nothing is selected.
		return (Map.Entry<String, JasperExpression>) ((IStructuredSelection) viewer.getSelection())
				.getFirstElement();
	}

	final void addParameter() {
		final InputDialog nameDialog = new InputDialog(getShell(), "Subreport parameter", "Name of the parameter:",
				"", new IInputValidator() {

					@Override
					public String isValid(final String newText) {
						// The trimmed name is checked, and the same trim is applied when storing,
						// so " a " clashes with an existing "a". Returning null marks the text
						// valid and enables OK.
						final String name = newText.trim();
						if (name.length() == 0) {
							return "Enter the name of the parameter.";
						}
						return edited.containsKey(name) ? "The subreport has a parameter of that name." : null;
					}
				});
		if (nameDialog.open() != Window.OK) {
			return;
		}
		// The expression dialog gets null, so it starts with type Object and empty text.
		final JasperExpression expression = editExpression(nameDialog.getValue().trim(), null);
		if (expression != null) {
			edited.put(nameDialog.getValue().trim(), expression);
			refreshViewer();
		}
	}

	final void editSelected() {
		final Map.Entry<String, JasperExpression> selected = getSelected();
		if (selected == null) {
			return;
		}
		final JasperExpression expression = editExpression(selected.getKey(), selected.getValue());
		if (expression != null) {
			// Putting under an existing key replaces the value and keeps the entry's place in the
			// LinkedHashMap.
			edited.put(selected.getKey(), expression);
			refreshViewer();
		}
	}

	final void removeSelected() {
		final Map.Entry<String, JasperExpression> selected = getSelected();
		if (selected != null) {
			// Removes the entry from the working copy only; the committed map changes on OK.
			edited.remove(selected.getKey());
			refreshViewer();
		}
	}

	/** Lets the user edit the value expression of a parameter; null when cancelled. */
	private JasperExpression editExpression(final String name, final JasperExpression expression) {
		final ExpressionEditorDialog dialog = new ExpressionEditorDialog(name, getShell());
		if (expression != null) {
			dialog.setFromExpression(expression);
		} else {
			dialog.setSelectedType(Object.class.getName());
			dialog.setExpressionText("");
		}
		if (dialog.open() != Window.OK) {
			return null;
		}
		// If the dialog reports no type, Object's class name is used, the same default a new
		// parameter starts with.
		final String type = dialog.getSelectedType() == null ? Object.class.getName() : dialog.getSelectedType();
		return new JasperExpression(type, dialog.getExpressionText());
	}

	private void refreshViewer() {
		if (viewer != null && !viewer.getControl().isDisposed()) {
			// Each refresh passes a fresh array snapshot of the entries. The guard makes calls
			// before the area exists, or after it is disposed, do nothing.
			viewer.setInput(edited.entrySet().toArray());
		}
	}

	@Override
	protected void okPressed() {
		// Clearing first makes removals take effect too; the commit happens before super closes
		// the dialog.
		parameters.clear();
		parameters.putAll(edited);
		super.okPressed();
	}

	@Override
	protected void configureShell(final Shell newShell) {
		super.configureShell(newShell);
		newShell.setText("Subreport parameters");
	}

	@Override
	protected Point getInitialSize() {
		// 500 by 350 pixels, wide enough for the 150 and 300 pixel columns.
		return new Point(500, 350);
	}

	/** Shows a parameter's name and the text of its expression. */
	static class ParameterLabelProvider extends LabelProvider implements ITableLabelProvider {

		@Override
		public Image getColumnImage(final Object element, final int columnIndex) {
			return null;
		}

		@Override
		public String getColumnText(final Object element, final int columnIndex) {
			// Column 0 shows the key; any other column shows the expression text, or an empty
			// string when the expression or its text is null.
			final Map.Entry<?, ?> entry = (Map.Entry<?, ?>) element;
			if (columnIndex == 0) {
				return String.valueOf(entry.getKey());
			}
			final JasperExpression expression = (JasperExpression) entry.getValue();
			return expression == null || expression.getText() == null ? "" : expression.getText();
		}
	}
}
