/*
 * Prompts for a collection parameter. The user builds a list of entries in a table with add and
 * remove buttons and edits each entry's text in place. The items list is the viewer's input, so
 * each change to it is followed by a refresh. getValue converts each entry's text using the nested
 * type name stored in the item. isValid tries to parse every entry when the nested type resolves
 * to a Number subclass.
 */
package com.syvovik.core.shared.ui.parameters;

import com.syvovik.core.ImageKey;
import com.syvovik.core.gui.DebugFlags;
import com.syvovik.core.plugin.ReportingCorePlugin;
import com.syvovik.core.shared.ui.ReportParameterHelper;
import com.syvovik.model.structure.IReportParameter;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.ColumnViewerEditor;
import org.eclipse.jface.viewers.ColumnViewerEditorActivationEvent;
import org.eclipse.jface.viewers.ColumnViewerEditorActivationStrategy;
import org.eclipse.jface.viewers.EditingSupport;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.TableViewerEditor;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;

/**
 * Composant GUI pour la saisie d'une collection de valeurs d'un paramètre
 * 
 */
public class CollectionValue extends AbstractParameterComposite {

	public CollectionValue(final Composite parent, final IReportParameter param) {
		super(parent, param);

		// Layout for the composite
		this.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false));
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		this.setLayout(layout);

		// Composite displaying the label
		this.titleLabel = new Label(this, SWT.NONE);
		this.titleLabel.setText(param.getName());
		GridData data;
		data = new GridData(GridData.FILL_HORIZONTAL);
		// The title spans both grid columns, so the table and the button column sit together on
		// the row below it.
		data.horizontalSpan = 2;
		this.titleLabel.setLayoutData(data);

		// Table listing the selected values
		this.itemsViewer = new TableViewer(this, SWT.FULL_SELECTION | SWT.BORDER);
		this.itemsViewer.getTable().setLinesVisible(true);
		this.itemsViewer.getTable().setHeaderVisible(true);
		data = new GridData(SWT.FILL, SWT.TOP, true, false);
		// The table has a fixed height hint and does not grab extra vertical space, so it stays at
		// about this height.
		data.heightHint = 80;
		this.itemsViewer.getTable().setLayoutData(data);
		this.nameColumn = new TableViewerColumn(this.itemsViewer, SWT.NULL);
		this.nameColumn.getColumn().setWidth(200);
		this.nameColumn.getColumn().setText(CollectionValue.columnTitles[0]);
		this.valueColumn = new TableViewerColumn(this.itemsViewer, SWT.NULL);
		this.valueColumn.getColumn().setWidth(150);
		this.valueColumn.getColumn().setText(CollectionValue.columnTitles[1]);

		// Composite for add / remove buttons
		Composite buttons = new Composite(this, SWT.NONE);
		buttons.setLayoutData(new GridData(SWT.LEFT, SWT.FILL, false, false));
		GridLayout buttonLayout = new GridLayout();
		buttonLayout.marginWidth = 0;
		buttonLayout.marginHeight = 0;
		buttons.setLayout(buttonLayout);

		// Add button
		this.addButton = new Button(buttons, SWT.NONE);
		this.addButton.setImage(ReportingCorePlugin.getImage(ImageKey.ADD.name()));

		// Remove button
		this.removeButton = new Button(buttons, SWT.NONE);
		this.removeButton.setImage(ReportingCorePlugin.getImage(ImageKey.DELETE_OBJECT.name()));
		// Remove starts disabled because nothing is selected yet. The selection listener in
		// initListeners turns it on and off after that.
		this.removeButton.setEnabled(false);

		// These calls must come after all widgets are built. initViewer needs the columns, and
		// initListeners needs both buttons and the viewer.
		this.initViewer();
		this.initListeners();
		if (AbstractParameterComposite.debug) {
			DebugFlags.enabled = !DebugFlags.enabled;
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Object getValue() {
		// The result is a new list in table order with one converted value per entry. Duplicates
		// are kept, and no entries gives an empty list. Each call passes the item's stored type
		// name and the entered text to ReportParameterHelper.convertValue.
		final Collection<Object> result = new ArrayList<Object>();
		for (CollectionItem item : this.items) {
			result.add(ReportParameterHelper.convertValue(item.getValue(), item.getName()));
		}
		return result;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isValid() {
		// The check runs only when a nested type is declared. If that class cannot be loaded,
		// resolveClass returns null and the collection counts as valid.
		if (this.parameter.getNestedTypeName() != null) {
			final Class<?> clazz = ParameterControlFactory.resolveClass(this.parameter, true);
			if (clazz != null && Number.class.isAssignableFrom(clazz)) {
				// NumberFormat.parse reads from the start of the text and need not use all of it.
				// For example, "12abc" passes as 12, while "abc" throws ParseException and fails.
				final NumberFormat instance = NumberFormat.getInstance();
				for (CollectionItem item : this.items) {
					try {
						instance.parse(item.getName());
					} catch (final Exception ex) {
						// The first bad entry turns the title red and ends the check, so later
						// entries are not examined.
						this.titleLabel.setForeground(Display.getDefault().getSystemColor(SWT.COLOR_RED));
						return false;
					}
				}
			}
		}
		// Resetting to the default colour clears a red mark left by an earlier failed check.
		this.titleLabel.setForeground(null);
		return true;
	}

	private void initViewer() {
		// One object acts as both content provider and label provider. It is set before the input
		// so the first rendering can use it.
		final CollectionContentProvider provider = new CollectionContentProvider(this);
		this.itemsViewer.setContentProvider(provider);
		this.itemsViewer.setLabelProvider(provider);
		// The viewer holds this very list. That is why addItem and removeSelectedItem change it in
		// place and call refresh rather than setting a new input.
		this.itemsViewer.setInput(this.items);
		// Only the name column gets editing support. The value column, which holds the type name,
		// is display only.
		this.nameColumn.setEditingSupport(new CollectionItemEditingSupport(this, this.itemsViewer, 0));
		TableViewerEditor.create(this.itemsViewer, null, new ColumnViewerEditorActivationStrategy(this.itemsViewer) {
			@Override
			protected boolean isEditorActivationEvent(final ColumnViewerEditorActivationEvent event) {
				// Only a key press opens the cell editor. A mouse click just selects the row, and
				// the tabbing flags below let Tab move between cells while editing.
				if (event.eventType == ColumnViewerEditorActivationEvent.KEY_PRESSED) {
					return true;
				}
				return false;
			}
		}, ColumnViewerEditor.TABBING_VERTICAL | ColumnViewerEditor.KEYBOARD_ACTIVATION
				| ColumnViewerEditor.TABBING_CYCLE_IN_ROW | ColumnViewerEditor.TABBING_HORIZONTAL);
	}

	private void initListeners() {
		this.addButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
				addItem();
			}
		});
		this.removeButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
				removeSelectedItem();
			}
		});
		this.itemsViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			@Override
			public void selectionChanged(final SelectionChangedEvent event) {
				// This keeps the remove button enabled exactly while a row is selected.
				removeButton.setEnabled(!event.getSelection().isEmpty());
			}
		});
	}

	final void addItem() {
		// A new entry's text starts as the first column title. Its value is the parameter's nested
		// type name, which may be null.
		final CollectionItem item = new CollectionItem(this, CollectionValue.columnTitles[0],
				this.parameter.getNestedTypeName());
		this.items.add(item);
		// The refresh must come first so that the new row exists in the table before it is
		// selected. Selecting it fires the listener, which enables remove.
		this.itemsViewer.refresh();
		this.itemsViewer.setSelection(new StructuredSelection(item));
	}

	final void removeSelectedItem() {
		// The cast relies on the TableViewer returning a structured selection.
		final IStructuredSelection selection = (IStructuredSelection) this.itemsViewer.getSelection();
		if (!selection.isEmpty()) {
			// Only the first selected element is removed. The table was created without SWT.MULTI,
			// so at most one row can be selected.
			final CollectionItem item = (CollectionItem) selection.getFirstElement();
			this.items.remove(item);
			this.itemsViewer.refresh();
			// Clearing the selection fires the selection listener, which disables the remove
			// button again.
			this.itemsViewer.setSelection(new StructuredSelection());
		}
	}

	private Label titleLabel;

	TableViewer itemsViewer;
	private TableViewerColumn nameColumn;
	private TableViewerColumn valueColumn;
	private Button addButton;
	Button removeButton;

	/**
	 * This list is shared by the viewer, getValue and isValid. All of them see the same entries in
	 * the same order.
	 */
	private List<CollectionItem> items = new ArrayList<CollectionValue.CollectionItem>();

	/**
	 * An entry in the collection. name is the user's text, shown and edited in column 0. value
	 * holds the nested type name shown in column 1.
	 */
	static class CollectionItem {
		public CollectionItem(final CollectionValue owner, final String name, final String value) {
			this.owner = owner;
			this.name = name;
			this.value = value;
		}

		public String getName() {
			return this.name;
		}

		public void setName(final String name) {
			this.name = name;
		}

		public String getValue() {
			return this.value;
		}

		public void setValue(final String value) {
			this.value = value;
		}

		final CollectionValue owner;

		private String name;
		private String value;
	}

	static class CollectionContentProvider extends LabelProvider implements ITreeContentProvider, ITableLabelProvider {

		CollectionContentProvider(final CollectionValue owner) {
			this.owner = owner;
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public Image getColumnImage(final Object element, final int columnIndex) {
			return null;
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public String getColumnText(final Object element, final int columnIndex) {
			// Column 0 shows the entry's text and column 1 its type name. Any other index gets an
			// empty string.
			final CollectionItem item = (CollectionItem) element;
			switch (columnIndex) {
			case 0:
				return item.getName();
			case 1:
				return item.getValue();
			}
			return ""; //$NON-NLS-1$
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public boolean hasChildren(final Object element) {
			return false;
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public Object[] getElements(final Object inputElement) {
			return this.getChildren(inputElement);
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public void inputChanged(final Viewer viewer, final Object oldInput, final Object newInput) {
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public Object[] getChildren(final Object parentElement) {
			// Only a List input produces rows. The array is a fresh snapshot, so later changes to
			// the list need a refresh to appear.
			if (parentElement instanceof List<?>) {
				return ((List<?>) parentElement).toArray();
			}
			return new Object[0];
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public Object getParent(final Object element) {
			Object[] children = this.getChildren(element);
			if (children.length > 0) {
				return true;
			} else {
				return false;
			}
		}

		final CollectionValue owner;

	}

	public static class CollectionItemEditingSupport extends EditingSupport {

		public CollectionItemEditingSupport(final CollectionValue owner, final ColumnViewer viewer, final int column) {
			super(viewer);
			this.owner = owner;
			// A single TextCellEditor, parented to the table, is shared by every row. The viewer
			// must be a TableViewer or this cast fails.
			this.cellEditor = new TextCellEditor(((TableViewer) viewer).getTable());
			this.column = column;
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		protected boolean canEdit(final Object element) {
			return true;
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		protected CellEditor getCellEditor(final Object element) {
			return this.cellEditor;
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		protected Object getValue(final Object element) {
			final CollectionItem item = (CollectionItem) element;
			// Only column 0 is handled. Any other column reads as empty here, and setValue ignores
			// writes to it.
			switch (this.column) {
			case 0:
				return item.getName();
			}
			return ""; //$NON-NLS-1$
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		protected void setValue(final Object element, final Object value) {
			final CollectionItem item = (CollectionItem) element;
			switch (this.column) {
			case 0:
				// TextCellEditor supplies a String, so this cast holds for the editor created in
				// the constructor.
				item.setName((String) value);
				break;
			}
			// The whole viewer is refreshed so the row shows the new text. Validation is not rerun
			// here; it happens only when isValid is called.
			this.owner.itemsViewer.refresh();
		}

		private int column;
		private CellEditor cellEditor;
		final CollectionValue owner;

	}

	private static final String[] columnTitles = { "", "" }; //$NON-NLS-1$ //$NON-NLS-2$

}
