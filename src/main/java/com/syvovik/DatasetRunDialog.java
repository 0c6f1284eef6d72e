/*
 * A resizable dialog edits a working copy of a dataset run's parameter list in a table and picks a
 * connection expression, a data source expression or neither through a read-only combo whose pages
 * sit in a stack. Add, edit, remove, move and clear change only the copy and then go through
 * refresh, which redraws the table, restores the selection, marks the dialog changed and
 * re-enables the buttons. The run's parameters and expressions are written only in okPressed.
 * createDialogArea must run before anything else touches the buttons, the text fields or the
 * viewer, because it creates them.
 */
package com.syvovik;

import com.syvovik.core.gui.ColorUtil;
import com.syvovik.model.data.IDataSet;
import com.syvovik.model.expressions.Expression;
import com.syvovik.model.expressions.JasperExpression;
import com.syvovik.model.structure.DatasetRun;
import com.syvovik.model.structure.IParameterElement;
import com.syvovik.model.structure.ReportTemplate;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;

/**
 * Edits a run of a sub dataset: the parameters passed to the dataset, and the connection or data source it is filled
 * from.
 */
public class DatasetRunDialog extends TitleAreaDialog {
	static boolean debugMode;

	/**
	 * The run being edited; its parameters and expressions are replaced only in okPressed.
	 */
	private final DatasetRun datasetRun;

	/**
	 * Working list shown by the table; it holds the run's own parameter objects, not copies of
	 * them, in the order they will be written back.
	 */
	private final List<IParameterElement> parameters;

	private TableViewer viewer;

	Button addButton;

	Button editButton;

	Button removeButton;

	Button moveUpButton;

	Button moveDownButton;

	Button clearButton;

	Button resetFirstButton;

	Button resetSecondButton;

	/**
	 * Index 0 means neither, 1 the connection expression and 2 the data source expression; the
	 * initial selection and okPressed both rely on this order.
	 */
	Combo typeSelector;

	Composite container;

	StackLayout stackLayout;

	Control emptyPage;

	/**
	 * The page holding firstText (connection); typesPage holds secondText (data source).
	 */
	Control textPage;

	Control typesPage;

	/** the connection expression */
	Text firstText;

	/** the data source expression */
	Text secondText;

	/**
	 * Set by every list change through refresh, and by okPressed when an expression's text
	 * differs; callers read it through isChanged.
	 */
	boolean changed;

	boolean needsRelayout;

	public DatasetRunDialog(final Shell parentShell, final DatasetRun datasetRun) {
		super(parentShell);
		setShellStyle(getShellStyle() | SWT.RESIZE);
		this.datasetRun = datasetRun;
		// Copying the list keeps additions, removals and moves away from the run until OK is
		// pressed.
		this.parameters = new ArrayList<IParameterElement>(datasetRun.getParameters());
	}

	@Override
	protected void configureShell(final Shell newShell) {
		super.configureShell(newShell);
		newShell.setText("Dataset run");
	}

	@Override
	protected Control createDialogArea(final Composite parent) {
		final Composite root = (Composite) super.createDialogArea(parent);
		setTitle("Dataset run");
		final Composite area = new Composite(root, SWT.NONE);
		area.setLayoutData(new GridData(GridData.FILL_BOTH));
		area.setLayout(new GridLayout(2, false));

		this.viewer = new TableViewer(area, SWT.BORDER | SWT.FULL_SELECTION | SWT.SINGLE);
		final Table table = this.viewer.getTable();
		table.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		new TableColumn(table, SWT.LEFT).setWidth(150);
		new TableColumn(table, SWT.LEFT).setWidth(250);
		this.viewer.setContentProvider(ArrayContentProvider.getInstance());
		this.viewer.setLabelProvider(new ParameterLabelProvider());
		// ArrayContentProvider reads the list itself, so after the list changes only
		// viewer.refresh is needed.
		this.viewer.setInput(this.parameters);
		this.viewer.addSelectionChangedListener(event -> updateButtons());
		this.viewer.addSelectionChangedListener(new ToolBarSelectionChangedListener(this));

		final Composite buttons = new Composite(area, SWT.NONE);
		buttons.setLayoutData(new GridData(SWT.FILL, SWT.TOP, false, false));
		buttons.setLayout(new GridLayout(1, true));
		final DialogButtonListener listener = new DialogButtonListener(this);
		this.addButton = createButton(buttons, "Add...", listener);
		this.editButton = createButton(buttons, "Edit...", listener);
		this.removeButton = createButton(buttons, "Remove", listener);
		this.moveUpButton = createButton(buttons, "Up", listener);
		this.moveDownButton = createButton(buttons, "Down", listener);
		this.clearButton = createButton(buttons, "Clear", listener);

		final Composite source = new Composite(area, SWT.NONE);
		source.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false, 2, 1));
		source.setLayout(new GridLayout(1, false));
		this.typeSelector = new Combo(source, SWT.READ_ONLY);
		this.typeSelector.setItems(new String[] { "No connection or data source", "Connection expression",
				"Data source expression" });
		this.container = new Composite(source, SWT.NONE);
		this.container.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		this.stackLayout = new StackLayout();
		this.container.setLayout(this.stackLayout);
		this.emptyPage = new Composite(this.container, SWT.NONE);
		// Besides returning the pages, these calls assign firstText, secondText and both Reset
		// buttons, which the lines below use.
		this.textPage = createExpressionPage(this.container, true, listener);
		this.typesPage = createExpressionPage(this.container, false, listener);

		final Expression connection = this.datasetRun.getConnectionExpression();
		final Expression dataSource = this.datasetRun.getDataSourceExpression();
		this.firstText.setText(textOf(connection));
		this.secondText.setText(textOf(dataSource));
		this.typeSelector.addModifyListener(new TabSwitchModifyListener(this));
		// Connection wins when both expressions are set: such a run shows index 1 and the
		// connection page, and pressing OK then writes a null data source.
		this.typeSelector.select(connection != null ? 1 : dataSource != null ? 2 : 0);
		this.stackLayout.topControl = connection != null ? this.textPage
				: dataSource != null ? this.typesPage : this.emptyPage;
		// The stack only shows the new topControl after the container is laid out again.
		this.container.layout();
		updateButtons();
		return root;
	}

	/**
	 * Builds a row of label, text field and Reset button; the connection flag decides which pair
	 * of fields receives the text field and the button.
	 */
	private Control createExpressionPage(final Composite parent, final boolean connection,
			final DialogButtonListener listener) {
		final Composite page = new Composite(parent, SWT.NONE);
		final GridLayout layout = new GridLayout(3, false);
		layout.marginWidth = 0;
		page.setLayout(layout);
		new Label(page, SWT.NONE).setText(connection ? "Connection:" : "Data source:");
		final Text text = new Text(page, SWT.BORDER);
		text.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		final Button reset = new Button(page, SWT.PUSH);
		reset.setText("Reset");
		reset.addSelectionListener(listener);
		if (connection) {
			this.firstText = text;
			this.resetFirstButton = reset;
		} else {
			this.secondText = text;
			this.resetSecondButton = reset;
		}
		return page;
	}

	private static Button createButton(final Composite parent, final String text, final DialogButtonListener listener) {
		final Button button = new Button(parent, SWT.PUSH);
		button.setText(text);
		button.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		button.addSelectionListener(listener);
		return button;
	}

	/**
	 * Turns a null expression or a null text into "", so the comparisons in okPressed never meet
	 * null.
	 */
	private static String textOf(final Expression expression) {
		return expression == null || expression.getText() == null ? "" : expression.getText();
	}

	private IParameterElement getSelected() {
		return (IParameterElement) ((IStructuredSelection) this.viewer.getSelection()).getFirstElement();
	}

	/**
	 * Null when no template is active; Add and Edit stay disabled then, since they need the
	 * dataset to offer its parameters.
	 */
	private IDataSet getDataSet() {
		final ReportTemplate template = ColorUtil.getActiveTemplate();
		return template == null ? null : template.getDataSet(this.datasetRun.getDatasetName());
	}

	/**
	 * Example: with three parameters and the last one selected, index is 2, so Up is enabled and
	 * Down is not (2 < 2 fails); with nothing selected, index -1 disables Up.
	 */
	private void updateButtons() {
		final boolean selected = getSelected() != null;
		final int index = selected ? this.parameters.indexOf(getSelected()) : -1;
		this.addButton.setEnabled(getDataSet() != null);
		this.editButton.setEnabled(selected && getDataSet() != null);
		this.removeButton.setEnabled(selected);
		this.moveUpButton.setEnabled(index > 0);
		this.moveDownButton.setEnabled(selected && index < this.parameters.size() - 1);
		this.clearButton.setEnabled(!this.parameters.isEmpty());
	}

	/**
	 * Runs after every list change, so the table, the selection, the changed flag and the button
	 * states stay in step; a null selection clears it.
	 */
	private void refresh(final IParameterElement selection) {
		this.viewer.refresh();
		this.viewer.setSelection(selection == null ? StructuredSelection.EMPTY : new StructuredSelection(selection));
		this.changed = true;
		updateButtons();
	}

	/**
	 * A new parameter replaces any with the same name, so names stay unique, and it goes to the
	 * end of the list.
	 */
	void addParameter() {
		final IDataSet dataSet = getDataSet();
		if (dataSet == null) {
			return;
		}
		final ParameterSelectionDialog dialog = new ParameterSelectionDialog(getShell(), dataSet);
		if (dialog.open() == Window.OK && dialog.getParameter() != null) {
			final IParameterElement parameter = dialog.getParameter();
			// Iterating a copy lets matches be removed from the list without breaking the loop.
			for (final IParameterElement old : new ArrayList<IParameterElement>(this.parameters)) {
				if (old.getName() != null && old.getName().equals(parameter.getName())) {
					this.parameters.remove(old);
				}
			}
			this.parameters.add(parameter);
			refresh(parameter);
		}
	}

	/**
	 * The selected parameter is edited in place by the selection dialog, so only a refresh is
	 * needed after OK.
	 */
	void editParameter() {
		final IParameterElement parameter = getSelected();
		final IDataSet dataSet = getDataSet();
		if (parameter == null || dataSet == null) {
			return;
		}
		if (new ParameterSelectionDialog(getShell(), dataSet, parameter).open() == Window.OK) {
			refresh(parameter);
		}
	}

	void removeParameter() {
		final IParameterElement parameter = getSelected();
		if (parameter != null) {
			this.parameters.remove(parameter);
			refresh(null);
		}
	}

	void moveUp() {
		move(-1);
	}

	void moveDown() {
		move(1);
	}

	/**
	 * indexOf returns -1 when nothing is selected, and the bounds check stops moves past either
	 * end: at index 0 an offset of -1 gives -1 and returns.
	 */
	private void move(final int offset) {
		final IParameterElement parameter = getSelected();
		final int index = this.parameters.indexOf(parameter);
		if (parameter == null || index + offset < 0 || index + offset >= this.parameters.size()) {
			return;
		}
		this.parameters.remove(index);
		this.parameters.add(index + offset, parameter);
		refresh(parameter);
	}

	void clearParameters() {
		this.parameters.clear();
		refresh(null);
	}

	@Override
	protected void okPressed() {
		// Removes each of the run's parameters by name, walking a copy so that the removals cannot
		// disturb the list being walked.
		for (final IParameterElement parameter : new ArrayList<IParameterElement>(this.datasetRun.getParameters())) {
			this.datasetRun.removeParameter(parameter.getName());
		}
		// Adds the working list in table order, so moves carry over to the run.
		for (final IParameterElement parameter : this.parameters) {
			this.datasetRun.addParameter(parameter);
		}
		final int type = this.typeSelector.getSelectionIndex();
		// Only the expression of the selected type is kept; the other is set to null, and blank
		// text also gives null.
		final Expression connection = type == 1 ? toExpression(this.firstText.getText()) : null;
		final Expression dataSource = type == 2 ? toExpression(this.secondText.getText()) : null;
		// Compared before the setters run; e.g. a connection changed from "a" to "b" differs, and
		// blank text compares as "" like a missing expression.
		if (!textOf(connection).equals(textOf(this.datasetRun.getConnectionExpression()))
				|| !textOf(dataSource).equals(textOf(this.datasetRun.getDataSourceExpression()))) {
			this.changed = true;
		}
		this.datasetRun.setConnectionExpression(connection);
		this.datasetRun.setDataSourceExpression(dataSource);
		super.okPressed();
	}

	private static Expression toExpression(final String text) {
		return text == null || text.trim().length() == 0 ? null : JasperExpression.create(text);
	}

	/**
	 * Whether the user changed the run.
	 */
	public boolean isChanged() {
		return this.changed;
	}

	/**
	 * Column 0 shows the parameter name and column 1 its expression text, both as "" when missing.
	 */
	private static final class ParameterLabelProvider extends LabelProvider implements ITableLabelProvider {
		@Override
		public Image getColumnImage(final Object element, final int columnIndex) {
			return null;
		}

		@Override
		public String getColumnText(final Object element, final int columnIndex) {
			final IParameterElement parameter = (IParameterElement) element;
			if (columnIndex == 0) {
				return parameter.getName() == null ? "" : parameter.getName();
			}
			return textOf(parameter.getExpression());
		}
	}
}
