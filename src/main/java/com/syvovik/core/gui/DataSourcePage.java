/*
 * Builds a wizard page where the user picks a query language and a registered data source, edits a
 * query, and views the fields that the query yields. The constructor gets the data source helpers
 * and the registry from the core plugin. createControl then lays out the widgets and fills them
 * through populateSources, which preselects the data set's stored language, shows its query and
 * stored fields, and loads the data source names. Only after that does it attach the listeners.
 * All five buttons share one ToolbarSelectionListener, and each combo has its own modify listener.
 * refreshFields asks the selected source's helper for the fields and shows any failure as the page
 * error message.
 */
package com.syvovik.core.gui;

import com.syvovik.core.Messages;
import com.syvovik.core.plugin.ReportingCorePlugin;
import com.syvovik.core.shared.datasource.IDataSourceHelper;
import com.syvovik.core.shared.utils.DatasourceUtils;
import com.syvovik.model.data.IDataSet;
import com.syvovik.model.data.IDataSource;
import com.syvovik.model.data.IDataSourceRegistry;
import com.syvovik.model.data.IReportField;
import com.syvovik.model.newds.DatasourceException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import net.sf.jasperreports.engine.DefaultJasperReportsContext;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRRuntimeException;
import net.sf.jasperreports.engine.util.JRQueryExecuterUtils;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

public class DataSourcePage extends WizardPage {

	/**
	 * Obfuscated texts, XOR-decoded once when the class is loaded
	 */
	private static final String[] STRINGS;

	static {
		// The loop below turns each entry into the text at the same index of STRINGS, and that
		// index is how the constructor and createControl pick their texts.
		String[] encoded = { "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "" };
		STRINGS = new String[encoded.length];
		for (int index = 0; index < encoded.length; index++) {
			char[] chars = encoded[index].toCharArray();
			for (int pos = 0; pos < chars.length; pos++) {
				int key;
				// The key depends only on the character position modulo 5, so the same five-key
				// pattern repeats along each string and starts again for every entry.
				switch (pos % 5) {
				case 0:
					key = 55;
					break;
				case 1:
					key = 55;
					break;
				case 2:
					key = 3;
					break;
				case 3:
					key = 83;
					break;
				default:
					key = 89;
					break;
				}
				// XOR with a fixed key undoes itself when applied twice, so the same loop maps in
				// both directions.
				chars[pos] = (char) (chars[pos] ^ key);
			}
			// Interning makes equal results share one String instance.
			STRINGS[index] = new String(chars).intern();
		}
	}

	/**
	 * The data set being edited
	 */
	private IDataSet dataSet;

	private Combo sourceCombo;
	/**
	 * Package-visible, like the buttons below, so other classes in this package can reach them.
	 */
	Combo dataSetCombo;
	private Text queryText;
	private Text previewText;
	private Table fieldsTable;
	/**
	 * Holds only what refreshFields collected. getFields returns this list, so it stays empty
	 * until the first refresh, even though the table already shows the data set's stored fields.
	 */
	private final List<IReportField> fields = new ArrayList<IReportField>();
	Button browseButton;
	Button removeButton;
	Button refreshButton;
	Button editButton;
	Button lookupButton;

	private List<IDataSourceHelper> dataSourceHelpers;

	private ToolbarSelectionListener actionListener;
	private final IDataSourceRegistry dataSourceRegistry;

	/**
	 * Constructor
	 */
	public DataSourcePage(IDataSet dataSet) {
		// The page name comes from the table built above, while the title is a literal.
		super(STRINGS[2]);
		setTitle("Query and Fields");
		setDescription(Messages.getString(STRINGS[0]));
		
		dataSourceHelpers = ReportingCorePlugin.getDefault().getDataSourceHelperRegistry().getHelpers();
		// One instance serves all five buttons (see registerListeners), so telling the buttons
		// apart is left to that listener.
		this.actionListener = new ToolbarSelectionListener(this, null);
		this.dataSourceRegistry = ReportingCorePlugin.getDefault().getDataSourceRegistry();
		this.dataSet = dataSet;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent) {


		// create the desired layout for this wizard page
		Composite main = new Composite(parent, SWT.NONE);
		main.setLayout(new GridLayout());
		setControl(main);

		Composite toolBar = new Composite(main, SWT.NONE);
		GridData gridData;

		toolBar.setLayoutData(new GridData());
		GridLayout grid = new GridLayout();
		// The six columns hold, left to right, the source label, the source combo, a spacer label,
		// the data set label, the data set combo and the New button.
		grid.numColumns = 6;
		toolBar.setLayout(grid);

		Label label = new Label(toolBar, SWT.NONE);
		label.setText(Messages.getString(STRINGS[7]));

		sourceCombo = new Combo(toolBar, SWT.READ_ONLY);
		gridData = new GridData(SWT.FILL, SWT.CENTER, true, false);
		gridData.widthHint = 70;
		sourceCombo.setLayoutData(gridData);

		new Label(toolBar, SWT.NONE).setText(STRINGS[3]);
		final Label dataSetLabel = new Label(toolBar, SWT.NONE);
		dataSetLabel.setText(Messages.getString(STRINGS[5]));

		dataSetCombo = new Combo(toolBar, SWT.READ_ONLY);
		gridData = new GridData(SWT.FILL, SWT.CENTER, true, false);
		gridData.widthHint = 200;
		dataSetCombo.setLayoutData(gridData);

		lookupButton = new Button(toolBar, SWT.NONE);
		gridData = new GridData();
		gridData.widthHint = 55;
		lookupButton.setLayoutData(gridData);
		lookupButton.setText("New...");

		// The sash splits the page vertically into the query area and the result tabs.
		final SashForm sashForm = new SashForm(main, SWT.VERTICAL);

		final Composite queryTect = new Composite(sashForm, SWT.NULL);
		GridLayout gridLayout = new GridLayout();
		// The query text takes the first column and grows, while the button column keeps its
		// natural size.
		gridLayout.numColumns = 2;
		gridLayout.verticalSpacing = 0;
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		gridLayout.horizontalSpacing = 0;
		queryTect.setLayout(gridLayout);

		queryText = new Text(queryTect, SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
		gridData = new GridData(SWT.FILL, SWT.FILL, true, true);
		queryText.setLayoutData(gridData);

		final Composite composite2 = new Composite(queryTect, SWT.NULL);
		composite2.setLayoutData(new GridData(SWT.END, SWT.FILL, false, false));
		composite2.setLayout(new GridLayout());

		removeButton = new Button(composite2, SWT.NONE);
		gridData = new GridData(SWT.FILL, SWT.CENTER, false, false);
		gridData.widthHint = 55;
		removeButton.setLayoutData(gridData);
		// Remove and Browse start disabled, and nothing in this class enables them.
		removeButton.setEnabled(false);
		removeButton.setText("Remove");

		browseButton = new Button(composite2, SWT.NONE);
		gridData = new GridData(SWT.FILL, SWT.CENTER, false, false);
		gridData.widthHint = 55;
		browseButton.setLayoutData(gridData);
		browseButton.setEnabled(false);
		browseButton.setText("Browse...");

		editButton = new Button(composite2, SWT.NONE);
		gridData = new GridData(SWT.BEGINNING, -1);
		gridData.widthHint = 55;
		editButton.setLayoutData(gridData);
		editButton.setText("Edit");

		refreshButton = new Button(composite2, SWT.NONE);
		gridData = new GridData(SWT.FILL, SWT.CENTER, false, false);
		gridData.widthHint = 55;
		refreshButton.setLayoutData(gridData);
		refreshButton.setText("Refresh");

		final GridData formData = new GridData(SWT.FILL, SWT.FILL, true, true);
		formData.heightHint = 350;
		formData.widthHint = 700;
		sashForm.setLayoutData(formData);

		final TabFolder tabFolder = new TabFolder(sashForm, SWT.NONE);

		final TabItem fieldsItem = new TabItem(tabFolder, SWT.NONE);
		fieldsItem.setText("Fields");

		final TableViewer fieldsTableViewer = new TableViewer(tabFolder, SWT.BORDER
				| SWT.FULL_SELECTION);
		final Table table = fieldsTable = fieldsTableViewer.getTable();
		table.setLinesVisible(true);
		table.setHeaderVisible(true);

		final TableColumn fieldsNameColumn = new TableColumn(table, SWT.NONE);
		fieldsNameColumn.setWidth(189);
		fieldsNameColumn.setText(Messages.getString(STRINGS[16]));

		// These unnamed columns have no width set and push the type column to index 2, which is
		// why listFields writes to indices 0 and 2.
		new TableColumn(table, SWT.NONE);

		final TableColumn fieldTypeColumn = new TableColumn(table, SWT.NONE);
		fieldTypeColumn.setWidth(300);
		fieldTypeColumn.setText(Messages.getString(STRINGS[14]));

		new TableColumn(table, SWT.NONE);

		fieldsItem.setControl(table);

		final TabItem variablesItem = new TabItem(tabFolder, SWT.NONE);
		variablesItem.setText("Variables");

		final TableViewer variablesTableViewer = new TableViewer(tabFolder, SWT.BORDER);
		final Table table2 = variablesTableViewer.getTable();
		table2.setLinesVisible(true);
		table2.setHeaderVisible(true);

		final TableColumn variableNameColumn = new TableColumn(table2, SWT.NONE);
		variableNameColumn.setWidth(190);
		variableNameColumn.setText(Messages.getString(STRINGS[16]));

		new TableColumn(table2, SWT.NONE);

		final TableColumn variablesName_2Column = new TableColumn(table2, SWT.NONE);
		variablesName_2Column.setWidth(196);
		variablesName_2Column.setText(Messages.getString(STRINGS[14]));

		new TableColumn(table2, SWT.NONE);

		final TableColumn variablesName_3Column = new TableColumn(table2, SWT.NONE);
		variablesName_3Column.setWidth(201);
		variablesName_3Column.setText(Messages.getString(STRINGS[10]));

		new TableColumn(table2, SWT.NONE);

		variablesItem.setControl(table2);

		final TabItem tabResult = new TabItem(tabFolder, SWT.NONE);
		tabResult.setText(Messages.getString(STRINGS[12]));

		previewText = new Text(tabFolder, SWT.BORDER);
		tabResult.setControl(previewText);

		// The two weights map, in creation order, to the query composite and the tab folder.
		sashForm.setWeights(new int[] { 197, 151 });

		// Filling the widgets before registerListeners keeps this initial fill from reaching the
		// modify listeners.
		this.populateSources();
		this.registerListeners();
	}

	private void populateSources() {

		// A null value means no language is stored, and the selection then falls back to the first
		// entry.
		String dsName = dataSet.getQuery().getDataSourceType();
		String sourceString = null;
		for (IDataSourceHelper dataSourceHelper : dataSourceHelpers) {
			// Labels are uppercased before the check and the combo, so indexOf below matches a
			// stored name only when it is in that uppercase form.
			sourceString = dataSourceHelper.getLabel().toUpperCase();
			// Helpers whose label names no query language known to JasperReports are left out.
			if (isQueryLanguage(sourceString)) {
				sourceCombo.add(sourceString);
			}
		}

		int idx = 0;
		if (dsName != null) {
			idx = sourceCombo.indexOf(dsName);
			// An unknown stored name, for which indexOf gives -1, also falls back to entry 0.
			idx = idx >= 0 ? idx : 0;
		}

		// If no helper passed the filter, the combo is empty and selecting index 0 has no effect.
		sourceCombo.select(idx);

		queryText.setText(dataSet.getQuery().getText());
		listFields(dataSet.getFields().getFieldList());
		// Names are loaded with no item selected, so getSelectedDataSource returns null until the
		// user picks one.
		this.reloadDataSets();
	}

	/** Whether JasperReports runs queries of the language (the label of a helper may name none, e.g. Empty). */
	private static boolean isQueryLanguage(final String language) {
		try {
			// A missing factory surfaces as one of the exceptions caught below. The factory itself
			// is discarded, and only success counts.
			JRQueryExecuterUtils.getInstance(DefaultJasperReportsContext.getInstance()).getExecuterFactory(language);
			return true;
		} catch (final JRException | JRRuntimeException e) {
			return false;
		}
	}

	private void registerListeners() {
		sourceCombo.addModifyListener(new SourceComboModifyListener(this));
		dataSetCombo.addModifyListener(new DataSetComboModifyListener(this));

		editButton.addSelectionListener(actionListener);
		refreshButton.addSelectionListener(actionListener);
		removeButton.addSelectionListener(actionListener);
		browseButton.addSelectionListener(actionListener);
		lookupButton.addSelectionListener(actionListener);

	}

	/**
	 * Opens the new data source wizard centred on the active shell and reloads the names only when
	 * the wizard ends with OK, so a newly created source appears.
	 */
	final void openConnectionDialog() {
		NewDataSourceWizard connectionWizard = new NewDataSourceWizard();

		ResizableWizardDialog dialog = new ResizableWizardDialog(Display.getDefault()
				.getActiveShell(), connectionWizard);
		// create must run before getShell, so the shell exists and can be positioned before open.
		dialog.create();
		dialog.getShell().setLocation(
				ColorUtil.getCenteredLocation(Display.getDefault().getActiveShell(), dialog.getShell()));
		if (dialog.open() == Dialog.OK) {
			reloadDataSets();
		}
	}

	/**
	 * Each item's text doubles as the key under which its IDataSource is stored, so when two
	 * sources share a name the later one overwrites the earlier one's data.
	 */
	private void reloadDataSets() {
		IDataSource dataSource;
		// Clearing also drops the current selection.
		dataSetCombo.removeAll();
		for (Iterator it = dataSourceRegistry.getDataSources().iterator(); it.hasNext();) {
			dataSource = (IDataSource) it.next();
			dataSetCombo.add(dataSource.getName());
			dataSetCombo.setData(dataSource.getName(), dataSource);
		}
	}

	/** Lists the fields the query yields from the selected data source, as its helper reads them. */
	final void refreshFields() {
		// The list and the table are both cleared first, so when there is no source or the query
		// fails, the table ends up empty.
		fields.clear();
		fieldsTable.removeAll();
		final IDataSource ds = getSelectedDataSource();
		if (ds == null) {
			return;
		}
		try {
			// Passes the current query text, the data set's parameters and a new empty map to the
			// helper found for the source's type.
			fields.addAll(DatasourceUtils.findDataSourceHelper(ds.getType()).queryFields(ds, getQueryText(),
					dataSet.getParameters().getParameterList(), new HashMap<String, Object>()));
			// Success clears any earlier error message.
			setErrorMessage(null);
		} catch (final DatasourceException e) {
			// On failure nothing was added, so the empty list is shown below with the error.
			setErrorMessage(e.getMessage());
		}
		listFields(fields);
	}

	/** Shows the given fields in the table. */
	private void listFields(final List<IReportField> fields) {
		// Only appends rows, so callers that need a fresh table must clear it first, as
		// refreshFields does.
		for (IReportField field : fields) {
			final TableItem item = new TableItem(fieldsTable, SWT.NONE);
			item.setText(0, field.getName());
			item.setText(2, field.getTypeName());
		}
	}

	/** The fields the last refresh listed. */
	public List<IReportField> getFields() {
		return fields;
	}

	public String getQueryText() {
		return queryText.getText();
	}

	public String getSourceName() {
		return sourceCombo.getText();
	}

	public IDataSource getSelectedDataSource() {
		// With no selection the method returns null.
		if (dataSetCombo.getSelectionIndex() >= 0) {
			// Looks the source up by the combo text, which is the key reloadDataSets stored it
			// under.
			return (IDataSource) dataSetCombo.getData(dataSetCombo.getText());
		}

		return null;
	}
}
