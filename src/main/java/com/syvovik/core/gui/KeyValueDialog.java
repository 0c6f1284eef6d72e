/*
 * Edits a string-to-string map in a two-column table dialog. The constructor copies the map into a
 * list of DataSourceRow entries, and the table, its cell editors and the add, remove and clear
 * buttons then work only on that list. On OK, validate rejects duplicate keys, and only when it
 * passes is the caller's map cleared and refilled from the list. A cancelled dialog therefore
 * leaves the map as it was. Texts come from Messages, using keys held in the static labels array,
 * which is built once at class load.
 */
package com.syvovik.core.gui;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.TableViewerEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

import com.syvovik.core.Messages;

public class KeyValueDialog extends TitleAreaDialog {
	private TableViewerColumn keyColumn;

	private TableViewerColumn valueColumn;

	TableViewer tableViewer;

	Button addButton;

	Button removeButton;

	Button clearButton;

	/**
	 * One listener instance serves all three buttons and gets this dialog so it can call addEntry,
	 * removeSelectedEntry or clearEntries.
	 */
	private OwnerSelectionAdapter buttonListener = new OwnerSelectionAdapter(this);

	/**
	 * The caller's map; it is modified only in okPressed, after validation succeeds.
	 */
	private Map<String, String> properties;

	/**
	 * Working copy edited through the table; it is the viewer's input, so changes show only after
	 * a refresh.
	 */
	private List<DataSourceRow> entries;
	
	/**
	 * Message keys and default row texts, read by fixed index 0 to 10 throughout the class.
	 */
	private static final String[] labels;

	public KeyValueDialog(final Shell parentShell,
			final Map<String, String> properties) {
		super(parentShell);
		this.properties = properties;
		// The entries must exist before createDialogArea runs, because configureViewer hands this
		// list to the viewer as its input.
		loadEntries();
	}

	@Override
	protected Control createDialogArea(final Composite parent) {

		final boolean condition = NumericPanel.strictMode;
		final Composite area = (Composite) super.createDialogArea(parent);
		// A bordered two-column container: the table fills the first column and the button panel
		// sits in the second.
		final Composite container = new Composite(area, SWT.BORDER);
		container.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		final GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		container.setLayout(gridLayout);

		// FULL_SELECTION selects whole rows, the unit that removeSelectedEntry and validate work
		// with.
		tableViewer = new TableViewer(container, SWT.BORDER | SWT.FULL_SELECTION);
		tableViewer.getTable().setLinesVisible(true);
		tableViewer.getTable().setHeaderVisible(true);
		final GridData gridData = new GridData(SWT.FILL, SWT.FILL, true, true);
		tableViewer.getTable().setLayoutData(gridData);

		keyColumn = new TableViewerColumn(tableViewer, SWT.NONE);
		keyColumn.getColumn().setWidth(150);
		keyColumn.getColumn().setText(Messages.getString(labels[4]));

		valueColumn = new TableViewerColumn(tableViewer, SWT.NONE);
		valueColumn.getColumn().setWidth(150);
		valueColumn.getColumn().setText(Messages.getString(labels[2]));

		final Composite buttonPanel = new Composite(container, SWT.NONE);
		buttonPanel
				.setLayoutData(new GridData(SWT.LEFT, SWT.FILL, false,
						false));
		final GridLayout glButtonPanel = new GridLayout();
		glButtonPanel.marginWidth = 0;
		glButtonPanel.marginHeight = 0;
		buttonPanel.setLayout(glButtonPanel);

		addButton = new Button(buttonPanel, SWT.NONE);
		final GridData gdAddButton = new GridData(SWT.FILL, SWT.CENTER, false,
				false);
		addButton.setLayoutData(gdAddButton);
		addButton.setText(Messages.getString(labels[3]));

		removeButton = new Button(buttonPanel, SWT.NONE);
		final GridData gdRemoveButton = new GridData(SWT.FILL, SWT.CENTER,
				false, false);
		removeButton.setLayoutData(gdRemoveButton);
		removeButton.setText(Messages.getString(labels[6]));
		// Remove starts disabled because the table opens with no selection.
		removeButton.setEnabled(false);

		clearButton = new Button(buttonPanel, SWT.NONE);
		clearButton.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false,
				false));
		clearButton.setText(Messages.getString(labels[1]));

		setTitle(Messages.getString(labels[5]));
		setMessage(Messages.getString(labels[0]));
		// Both calls dereference the table, columns and buttons, so they must come after those
		// widgets are created.
		configureViewer();
		addListeners();
		
		if (DebugFlags.enabled) {
			NumericPanel.strictMode = !condition;
		}

		return area;
	}

	@Override
	protected void createButtonsForButtonBar(final Composite parent) {
		createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL,
				true);
		createButton(parent, IDialogConstants.CANCEL_ID,
				IDialogConstants.CANCEL_LABEL, false);
	}

	protected Point getInitialSize() {
		// Fixed initial size in pixels, 395 wide by 363 high.
		return new Point(395, 363);
	}

	@Override
	protected void configureShell(final Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(Messages.getString(labels[7]));
	}

	@Override
	protected void okPressed() {

		boolean condition = NumericPanel.strictMode;
		if (validate()) {

			// The map is cleared only after validation passes. Because validate has rejected
			// duplicate keys, no put overwrites an earlier row.
			properties.clear();
			Iterator<DataSourceRow> iterator = entries.iterator();
			// in strict mode the first row is read without a hasNext check
			boolean skipCheck = condition;
			while (skipCheck || iterator.hasNext()) {
				skipCheck = false;
				DataSourceRow entry = iterator.next();
				properties.put(entry.getKey(), entry.getValue());
			}
			// Reached only on success, so a duplicate key keeps the dialog open with the error
			// shown.
			super.okPressed();
		}		
	}

	/**
	 * Walks the rows in order, collecting keys; at the first repeated key it sets the duplicate
	 * message, selects that later row and stops. Example: keys a, b, a fail at the third row,
	 * which becomes selected. If all keys are distinct, setErrorMessage(null) clears any earlier
	 * error. contains on a list is linear, so the check is quadratic in the row count.
	 */
	final boolean validate() {

		boolean condition = NumericPanel.strictMode;
		String errorMessage = null;
		List<String> validate = new ArrayList<String>();
		Iterator<DataSourceRow> iterator = entries.iterator();
		// in strict mode the first row is read without a hasNext check
		boolean skipCheck = condition;
		while (skipCheck || iterator.hasNext()) {
			skipCheck = false;
			DataSourceRow entry = iterator.next();
			if (!validate.contains(entry.getKey())) {
				validate.add(entry.getKey());
			} else {
				errorMessage = Messages.getString(labels[10]);
				tableViewer.setSelection(new StructuredSelection(entry));
				break;
			}
		}
		validate.clear();
		setErrorMessage(errorMessage);
		return errorMessage == null;
	}

	private void loadEntries() {
		
		boolean condition = NumericPanel.strictMode;
		entries = new ArrayList<DataSourceRow>();
		// A null map leaves the list empty, so the table opens with no rows.
		if (properties != null) {
			Iterator<Map.Entry<String, String>> iterator = properties.entrySet().iterator();
			// in strict mode the first entry is read without a hasNext check
			boolean skipCheck = condition;
			while (skipCheck || iterator.hasNext()) {
				skipCheck = false;
				Map.Entry<String, String> entry = iterator.next();
				// Row order follows the map's iteration order.
				entries.add(new DataSourceRow(entry.getKey(), entry.getValue()));
			}
		}
	}

	private void configureViewer() {
		// One provider object serves as both the content provider and the label provider.
		TableContentProvider provider = new TableContentProvider();
		tableViewer.setContentProvider(provider);
		tableViewer.setLabelProvider(provider);
		tableViewer.setInput(entries);
		// The last argument is the column each editor edits: 0 for key, 1 for value.
		keyColumn.setEditingSupport(new TableCellEditingSupport(this,
				tableViewer, 0));
		valueColumn.setEditingSupport(new TableCellEditingSupport(this,
				tableViewer, 1));
		ColumnEditorActivationStrategy cellActivationStrategy = new ColumnEditorActivationStrategy(
				this, tableViewer);

		// Installs cell editing with the custom activation strategy; no focus cell manager is
		// passed.
		TableViewerEditor.create(tableViewer, null, cellActivationStrategy, 58);
	}

	private void addListeners() {
		tableViewer.addSelectionChangedListener(new SelectionEnableListener(
				this));
		addButton.addSelectionListener(buttonListener);
		removeButton.addSelectionListener(buttonListener);
		clearButton.addSelectionListener(buttonListener);

	}

	/**
	 * Appends a row with the default key and value texts, refreshes, and selects it. Adding twice
	 * without editing yields two rows with the same key, which validate then rejects.
	 */
	final void addEntry() {
		DataSourceRow entry = new DataSourceRow(labels[8], labels[9]);
		entries.add(entry);
		tableViewer.refresh();
		tableViewer.setSelection(new StructuredSelection(entry));
	}

	final void removeSelectedEntry() {
		IStructuredSelection selection = (IStructuredSelection) tableViewer.getSelection();
		// An empty selection does nothing; otherwise only the first selected row is removed.
		if (!selection.isEmpty()) {
			DataSourceRow entry = (DataSourceRow) selection.getFirstElement();
			entries.remove(entry);
			tableViewer.refresh();
		}
	}

	final void clearEntries() {
		// Empties only the working list; the caller's map is untouched until OK.
		entries.clear();
		tableViewer.refresh();
	}
	
	static {
		// Builds all eleven label strings once at class load; interning makes equal labels share
		// one String instance.
		String[] decoded = new String[11];
		String[] encoded = { "", "", "", "", "", "", "", "", "", "", "" };
		// each entry is XOR-decoded with a rotating five-value key
		for (int index = 0; index < encoded.length; index++) {
			char[] chars = encoded[index].toCharArray();
			int length = chars.length;
			int position = 0;
			while (position < length) {
				int key;
				switch (position % 5) {
				case 0:
					key = 34;
					break;
				case 1:
					key = 112;
					break;
				case 2:
					key = 9;
					break;
				case 3:
					key = 108;
					break;
				default:
					key = 49;
					break;
				}
				chars[position] = (char) (chars[position] ^ key);
				position++;
			}
			decoded[index] = new String(chars).intern();
		}
		labels = decoded;
	}
}
