/*
 * Runs a modal editor for one report data set: its name, resource bundle and missing-resource
 * mode, category and boolean filter expression, plus three tabbed lists for sort fields, key/value
 * properties and sub-dataset groups. The constructors copy the data set's lists into working
 * lists. createDialogArea then builds the widgets and binds those lists to table viewers. Button
 * clicks go through one shared DataSetButtonListener to the package-level add, edit and remove
 * methods. Nothing is written back until okPressed passes its checks; it then copies the form
 * fields onto the data set and replaces each list only if that list's change flag is set.
 */
package com.syvovik.core.gui;

import com.syvovik.core.BannerStyle;
import com.syvovik.core.ImageKey;
import com.syvovik.core.Messages;
import com.syvovik.core.plugin.ReportingCorePlugin;
import com.syvovik.core.shared.ui.ExpressionEditorDialog;
import com.syvovik.model.data.IDataSet;
import com.syvovik.model.data.ISortField;
import com.syvovik.model.data.ISubDatasetGroup;
import com.syvovik.model.data.impl.DefaultDataSetImpl;
import com.syvovik.model.data.impl.ResourceBundleSupport;
import com.syvovik.model.data.impl.SortFieldImpl;
import com.syvovik.model.data.impl.SubDatasetGroupImpl;
import com.syvovik.model.expressions.JasperExpression;
import com.syvovik.model.structure.ReportTemplate;
import com.syvovik.model.structure.ResourceMissingType;
import com.syvovik.model.structure.enums.Type;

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
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;

public class DataSetEditorDialog extends TitleAreaDialog
{
    Button sortFieldsAddButton;
    Button entriesAddButton;
    /**
     * Despite its name, this viewer shows subDatasetGroups on the third tab; the add, edit and
     * remove group methods all work through it.
     */
    private TableViewer sortFieldsViewer;
    private TableColumn sortNameColumn;
    private TableColumn sortOrderColumn;
    private TabItem sortFieldsTab;
    /**
     * The data set being edited. With the title-only constructor it is a fresh data set owned by
     * the active report; otherwise it is the caller's object, which okPressed changes in place.
     */
    private IDataSet dataSet;
    /**
     * Working copies loaded in the constructor; the data set's own sort field list is replaced by
     * this list only when sortFieldsChanged is set.
     */
    private List<ISortField> sortFields;
    private List<ISubDatasetGroup> subDatasetGroups;
    /**
     * Key/value rows mirroring the data set's properties map; keys must be unique when OK is
     * pressed, see validateEntries.
     */
    private List<DataSourceRow> entries;
    private TableViewerColumn entryValueColumn;
    private TableViewerColumn entryKeyColumn;
    Button entriesRemoveButton;
    Button entriesAddButtonAlt;
    TableViewer entriesViewer;
    private TableColumn entryValueHeader;
    private TableColumn entryKeyHeader;
    Button sortFieldsRemoveButton;
    Button sortFieldsAddButtonSecondary;
    private Button sortMoveDownButton;
    private Button sortMoveUpButton;
    Button sortFieldsEditButton;
    Button entriesEditButton;
    /**
     * Shows sortFields on the first tab; its columns are held in entryKeyHeader and
     * entryValueHeader.
     */
    private TableViewer sortFieldsTable;
    Button expressionEditorButton;
    private Text filterExpressionText;
    private Text categoryText;
    private Combo resourceMissingTypeCombo;
    private Text resourceBundleText;
    private Text nameText;
    private TabFolder tabFolder;
    private TabItem sortFieldsTabItem;
    private TabItem entriesTabItem;
    private DataSetButtonListener buttonListener;
    /**
     * Each flag is set by any add, edit or remove on the matching list; okPressed skips writing
     * back a list whose flag stays false, so an untouched list on the data set is left as it was.
     */
    private boolean sortFieldsChanged;
    private boolean entriesChanged;
    private boolean subDatasetGroupsChanged;
    private String title;
    /**
     * Name the data set had when the dialog opened; null for a new data set, which forces the
     * duplicate-name check in okPressed.
     */
    private String originalName;
    public static int controlFlag;
    /**
     * Texts used by position as message keys, default values and command labels; filled once by
     * the static initializer below.
     */
    private static final String[] lookupStrings;

    static {
        final String[] encoded = {
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", ""
        };
        final String[] decoded = new String[encoded.length];
        // Each slot is decoded on its own, so index i of lookupStrings always matches index i of
        // the source array.
        for (int index = 0; index < encoded.length; index++) {
            decoded[index] = decode(encoded[index]);
        }
        lookupStrings = decoded;
    }

    // Reverses the XOR obfuscation applied to the string constants.
    private static String decode(final String value) {
        final char[] chars = value.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            final int mask;
            // The mask cycles every five characters by position: indexes 0, 5, 10 share one mask,
            // indexes 1, 6, 11 the next, and so on. XOR is its own inverse, so running the same
            // cycle twice returns the input.
            switch (index % 5) {
                case 0:
                    mask = 122;
                    break;
                case 1:
                    mask = 97;
                    break;
                case 2:
                    mask = 82;
                    break;
                case 3:
                    mask = 69;
                    break;
                default:
                    mask = 8;
                    break;
            }
            chars[index] = (char) (chars[index] ^ mask);
        }
        // Interning makes equal decoded texts share one String instance.
        return new String(chars).intern();
    }
    
    /**
     * Edits a brand-new data set owned by the active report with a default name; originalName
     * stays null, so okPressed checks the chosen name against every existing data set.
     */
    public DataSetEditorDialog(final String s, final Shell shell) {
        super(shell);
        this.sortFields = new ArrayList<ISortField>();
        this.subDatasetGroups = new ArrayList<ISubDatasetGroup>();
        this.entries = new ArrayList<DataSourceRow>();
        // One listener instance serves every button; it is attached in registerListeners.
        this.buttonListener = new DataSetButtonListener(this);
        this.sortFieldsChanged = false;
        this.entriesChanged = false;
        this.subDatasetGroupsChanged = false;
        this.dataSet = new DefaultDataSetImpl(DataSetEditorDialog.lookupStrings[6], ColorUtil.getActiveReport());
        // The load calls must run after dataSet is assigned, because each one reads from it.
        this.loadSortFields();
        this.loadSubDatasetGroups();
        this.loadEntries();
        this.title = s;
    }
    
    /**
     * Edits an existing data set. List contents are copied now, but the scalar fields are read
     * from dataSet only when the widgets are populated.
     */
    public DataSetEditorDialog(final String title, final Shell shell, final IDataSet dataSet) {
        super(shell);
        this.sortFields = new ArrayList<ISortField>();
        this.subDatasetGroups = new ArrayList<ISubDatasetGroup>();
        this.entries = new ArrayList<DataSourceRow>();
        this.buttonListener = new DataSetButtonListener(this);
        this.sortFieldsChanged = false;
        this.entriesChanged = false;
        this.subDatasetGroupsChanged = false;
        this.dataSet = dataSet;
        this.loadSortFields();
        this.loadSubDatasetGroups();
        this.loadEntries();
        this.title = title;
        // Kept so that pressing OK with an unchanged name skips the uniqueness check; if this data
        // set is among the active report's data sets, it would otherwise match its own name.
        this.originalName = dataSet.getName();
    }
    
    @Override
    protected Control createDialogArea(final Composite composite) {
        final int controlFlag = DataSetEditorDialog.controlFlag;
        final Composite dialogArea = (Composite)super.createDialogArea(composite);
        // The main grid has three columns: each label takes one cell and its field spans the other
        // two, while the unlabeled Labels spanning all three act as blank spacer rows.
        final Composite composite2 = new Composite(dialogArea, SWT.NONE);
        composite2.setLayoutData(new GridData(GridData.FILL_BOTH));
        final GridLayout layout = new GridLayout();
        layout.marginLeft = 5;
        layout.marginTop = 5;
        layout.marginRight = 5;
        layout.marginBottom = 5;
        layout.numColumns = 3;
        composite2.setLayout(layout);
        new Label(composite2, SWT.NONE).setText(Messages.getString(DataSetEditorDialog.lookupStrings[26]));
        this.nameText = new Text(composite2, SWT.BORDER);
        this.nameText.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));
        new Label(composite2, SWT.NONE).setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false, 3, 1));
        new Label(composite2, SWT.NONE).setText(Messages.getString(DataSetEditorDialog.lookupStrings[17]));
        this.resourceBundleText = new Text(composite2, SWT.BORDER);
        this.resourceBundleText.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));
        new Label(composite2, SWT.NONE).setText(Messages.getString(DataSetEditorDialog.lookupStrings[12]));
        this.resourceMissingTypeCombo = new Combo(composite2, SWT.READ_ONLY);
        this.resourceMissingTypeCombo.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));
        new Label(composite2, SWT.NONE).setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false, 3, 1));
        new Label(composite2, SWT.NONE).setText(Messages.getString(DataSetEditorDialog.lookupStrings[22]));
        this.categoryText = new Text(composite2, SWT.BORDER);
        this.categoryText.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));
        new Label(composite2, SWT.NONE).setText(Messages.getString(DataSetEditorDialog.lookupStrings[14]));
        // The filter row differs from the others: a label, a single-cell text field, then the
        // button that opens the expression editor.
        this.filterExpressionText = new Text(composite2, SWT.BORDER);
        this.filterExpressionText.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
        (this.expressionEditorButton = new Button(composite2, SWT.NONE)).setImage(ReportingCorePlugin.getImage(ImageKey.EXPRESSION_EDITOR.name()));
        new Label(composite2, SWT.NONE).setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false, 3, 1));
        (this.tabFolder = new TabFolder(composite2, SWT.NONE)).setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 3, 1));
        (this.sortFieldsTabItem = new TabItem(this.tabFolder, SWT.NONE)).setText(Messages.getString(DataSetEditorDialog.lookupStrings[27]));
        final Composite composite3 = new Composite(this.tabFolder, SWT.NONE);
        final GridLayout layout2 = new GridLayout();
        layout2.numColumns = 2;
        composite3.setLayout(layout2);
        this.sortFieldsTabItem.setControl(composite3);
        (this.sortFieldsTable = new TableViewer(composite3, SWT.MULTI | SWT.BORDER | SWT.FULL_SELECTION)).getTable().setLinesVisible(true);
        this.sortFieldsTable.getTable().setHeaderVisible(true);
        this.sortFieldsTable.getTable().setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
        (this.entryKeyHeader = new TableColumn(this.sortFieldsTable.getTable(), 0)).setWidth(200);
        this.entryKeyHeader.setText(Messages.getString(DataSetEditorDialog.lookupStrings[21]));
        (this.entryValueHeader = new TableColumn(this.sortFieldsTable.getTable(), 0)).setWidth(100);
        this.entryValueHeader.setText(Messages.getString(DataSetEditorDialog.lookupStrings[16]));
        final Composite composite4 = new Composite(composite3, SWT.NONE);
        composite4.setLayoutData(new GridData(SWT.LEFT, SWT.TOP, false, true));
        final GridLayout layout3 = new GridLayout();
        layout3.marginWidth = 0;
        layout3.marginHeight = 0;
        composite4.setLayout(layout3);
        (this.sortMoveUpButton = new Button(composite4, SWT.ARROW)).setText(DataSetEditorDialog.lookupStrings[13]);
        (this.sortMoveDownButton = new Button(composite4, SWT.ARROW | SWT.DOWN)).setText(DataSetEditorDialog.lookupStrings[13]);
        final Composite composite5 = new Composite(composite3, SWT.NONE);
        final GridLayout layout4 = new GridLayout();
        layout4.makeColumnsEqualWidth = true;
        layout4.marginWidth = 0;
        layout4.marginHeight = 0;
        layout4.numColumns = 3;
        composite5.setLayout(layout4);
        (this.sortFieldsAddButtonSecondary = new Button(composite5, SWT.NONE)).setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false));
        this.sortFieldsAddButtonSecondary.setText(Messages.getString(DataSetEditorDialog.lookupStrings[23]));
        (this.sortFieldsEditButton = new Button(composite5, SWT.NONE)).setEnabled(false);
        this.sortFieldsEditButton.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false));
        this.sortFieldsEditButton.setText(Messages.getString(DataSetEditorDialog.lookupStrings[24]));
        (this.sortFieldsRemoveButton = new Button(composite5, SWT.NONE)).setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false));
        this.sortFieldsRemoveButton.setText(Messages.getString(DataSetEditorDialog.lookupStrings[15]));
        (this.entriesTabItem = new TabItem(this.tabFolder, SWT.NONE)).setText(Messages.getString(DataSetEditorDialog.lookupStrings[25]));
        final Composite composite6 = new Composite(this.tabFolder, SWT.NONE);
        composite6.setLayout(new GridLayout());
        this.entriesTabItem.setControl(composite6);
        (this.entriesViewer = new TableViewer(composite6, SWT.MULTI | SWT.BORDER | SWT.FULL_SELECTION)).getTable().setLinesVisible(true);
        this.entriesViewer.getTable().setHeaderVisible(true);
        this.entriesViewer.getTable().setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
        (this.entryKeyColumn = new TableViewerColumn(this.entriesViewer, SWT.NONE)).getColumn().setWidth(150);
        this.entryKeyColumn.getColumn().setText(Messages.getString(DataSetEditorDialog.lookupStrings[20]));
        (this.entryValueColumn = new TableViewerColumn(this.entriesViewer, SWT.NONE)).getColumn().setWidth(150);
        this.entryValueColumn.getColumn().setText(Messages.getString(DataSetEditorDialog.lookupStrings[10]));
        final Composite composite7 = new Composite(composite6, SWT.NONE);
        final GridLayout layout5 = new GridLayout();
        layout5.marginWidth = 0;
        layout5.marginHeight = 0;
        layout5.makeColumnsEqualWidth = true;
        layout5.numColumns = 2;
        composite7.setLayout(layout5);
        (this.entriesAddButtonAlt = new Button(composite7, SWT.NONE)).setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false));
        this.entriesAddButtonAlt.setText(Messages.getString(DataSetEditorDialog.lookupStrings[23]));
        (this.entriesRemoveButton = new Button(composite7, SWT.NONE)).setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false));
        this.entriesRemoveButton.setText(Messages.getString(DataSetEditorDialog.lookupStrings[15]));
        (this.sortFieldsTab = new TabItem(this.tabFolder, SWT.NONE)).setText(Messages.getString(DataSetEditorDialog.lookupStrings[19]));
        final Composite composite8 = new Composite(this.tabFolder, SWT.NONE);
        composite8.setLayout(new GridLayout());
        this.sortFieldsTab.setControl(composite8);
        (this.sortFieldsViewer = new TableViewer(composite8, SWT.MULTI | SWT.BORDER | SWT.FULL_SELECTION)).getTable().setLinesVisible(true);
        this.sortFieldsViewer.getTable().setHeaderVisible(true);
        this.sortFieldsViewer.getTable().setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
        (this.sortNameColumn = new TableColumn(this.sortFieldsViewer.getTable(), 0)).setWidth(100);
        this.sortNameColumn.setText(Messages.getString(DataSetEditorDialog.lookupStrings[18]));
        (this.sortOrderColumn = new TableColumn(this.sortFieldsViewer.getTable(), 0)).setWidth(200);
        this.sortOrderColumn.setText(Messages.getString(DataSetEditorDialog.lookupStrings[11]));
        final Composite composite9 = new Composite(composite8, SWT.NONE);
        final GridLayout layout6 = new GridLayout();
        layout6.numColumns = 3;
        layout6.marginWidth = 0;
        layout6.marginHeight = 0;
        layout6.makeColumnsEqualWidth = true;
        composite9.setLayout(layout6);
        (this.entriesAddButton = new Button(composite9, SWT.NONE)).setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false));
        this.entriesAddButton.setText(Messages.getString(DataSetEditorDialog.lookupStrings[23]));
        (this.entriesEditButton = new Button(composite9, SWT.NONE)).setEnabled(false);
        this.entriesEditButton.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false));
        this.entriesEditButton.setText(Messages.getString(DataSetEditorDialog.lookupStrings[24]));
        (this.sortFieldsAddButton = new Button(composite9, SWT.NONE)).setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false));
        this.sortFieldsAddButton.setText(Messages.getString(DataSetEditorDialog.lookupStrings[15]));
        new Label(dialogArea, SWT.SEPARATOR | SWT.HORIZONTAL).setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false));
        this.setTitle(this.title);
        this.setTitleImage(ReportingCorePlugin.getImage(BannerStyle.NEW_WIZBAN.name()));
        // Both calls use the widgets created above, so they must come after all of them.
        this.populateControls();
        this.registerListeners();
        if (controlFlag != 0) {
            DebugFlags.enabled = !DebugFlags.enabled;
        }
        return dialogArea;
    }
    
    @Override
    protected void createButtonsForButtonBar(final Composite composite) {
        // Ids 0 and 1 are IDialogConstants.OK_ID and CANCEL_ID, which is why callers compare
        // open() with 0; OK is the default button.
        this.createButton(composite, 0, IDialogConstants.OK_LABEL, true);
        this.createButton(composite, 1, IDialogConstants.CANCEL_LABEL, false);
    }
    
    protected Point getInitialSize() {
        // Fixed starting size in pixels, independent of the content's preferred size.
        return new Point(495, 537);
    }
    
    private void populateControls() {
        // These three buttons start disabled, like the two edit buttons created in
        // createDialogArea.
        this.sortFieldsRemoveButton.setEnabled(false);
        this.entriesRemoveButton.setEnabled(false);
        this.sortFieldsAddButton.setEnabled(false);
        this.nameText.setText(this.nullToEmpty(this.dataSet.getName()));
        // A missing resource bundle shows as an empty base name.
        this.resourceBundleText.setText(this.nullToEmpty((this.dataSet.getResourceBundle() == null) ? null : this.dataSet.getResourceBundle().getBaseName()));
        this.populateResourceMissingTypes();
        this.resourceMissingTypeCombo.setText(this.dataSet.getResourceBundle().getMissingType().getText());
        this.categoryText.setText(this.nullToEmpty(this.dataSet.getCategory()));
        this.filterExpressionText.setText(this.nullToEmpty((this.dataSet.getFilterExpression() == null) ? null : this.dataSet.getFilterExpression().getText()));
        // One object acts as both label and content provider for each viewer. Each viewer's input
        // is the live working list, so refresh() after a list change is enough to show it.
        final SortFieldLabelProvider input = new SortFieldLabelProvider();
        this.sortFieldsTable.setLabelProvider(input);
        this.sortFieldsTable.setContentProvider(input);
        this.sortFieldsTable.setInput(this.sortFields);
        final DatasetGroupLabelProvider input2 = new DatasetGroupLabelProvider();
        this.sortFieldsViewer.setLabelProvider(input2);
        this.sortFieldsViewer.setContentProvider(input2);
        this.sortFieldsViewer.setInput(this.subDatasetGroups);
        final TableContentProvider input3 = new TableContentProvider();
        this.entriesViewer.setContentProvider(input3);
        this.entriesViewer.setLabelProvider(input3);
        this.entriesViewer.setInput(this.entries);
        // The key and value columns get editing support with indexes 0 and 1;
        // EntryEditorActivationStrategy decides when an editor opens.
        this.entryKeyColumn.setEditingSupport(new CellEditingSupport(this, this.entriesViewer, 0));
        this.entryValueColumn.setEditingSupport(new CellEditingSupport(this, this.entriesViewer, 1));
        final EntryEditorActivationStrategy activationStrategy = new EntryEditorActivationStrategy(this, this.entriesViewer);
        TableViewerEditor.create(this.entriesViewer, null, activationStrategy, 58);
    }
    
    private void registerListeners() {
        // Each viewer gets its own selection listener class; every button shares buttonListener,
        // which must tell the buttons apart by itself.
        this.sortFieldsTable.addSelectionChangedListener(new ButtonStateSelectionListener(this));
        this.entriesViewer.addSelectionChangedListener(new SelectionEnabler(this));
        this.sortFieldsViewer.addSelectionChangedListener(new SelectionEnabledListener(this));
        this.expressionEditorButton.addSelectionListener(this.buttonListener);
        this.sortFieldsAddButtonSecondary.addSelectionListener(this.buttonListener);
        this.sortFieldsEditButton.addSelectionListener(this.buttonListener);
        this.sortFieldsRemoveButton.addSelectionListener(this.buttonListener);
        this.entriesAddButtonAlt.addSelectionListener(this.buttonListener);
        this.entriesRemoveButton.addSelectionListener(this.buttonListener);
        this.entriesAddButton.addSelectionListener(this.buttonListener);
        this.entriesEditButton.addSelectionListener(this.buttonListener);
        this.sortFieldsAddButton.addSelectionListener(this.buttonListener);
    }
    
    private void populateResourceMissingTypes() {
        final ResourceMissingType[] values = ResourceMissingType.values();
        // Items are added in enum declaration order, using each constant's display text; okPressed
        // maps the chosen text back with valueOf on its upper-case form.
        for (int i = 0; i < values.length; i++) {
            this.resourceMissingTypeCombo.add(values[i].getText());
        }
    }
    
    private String nullToEmpty(final String s) {
        // Used for every widget and model string, because SWT's Text.setText rejects null.
        if (s == null) {
            return "";
        }
        return s;
    }
    
    @Override
    protected void configureShell(final Shell shell) {
        super.configureShell(shell);
        // Sets the window title bar; the banner title inside the dialog comes from the
        // constructor's title in createDialogArea.
        shell.setText(Messages.getString(DataSetEditorDialog.lookupStrings[9]));
    }
    
    final void editExpression() {
        final ExpressionEditorDialog expressionEditorDialog = new ExpressionEditorDialog(Messages.getString(DataSetEditorDialog.lookupStrings[5]), this.getShell(), DataSetEditorDialog.lookupStrings[4]);
        // open() returns 0 only for OK; cancelling leaves the filter text unchanged.
        if (expressionEditorDialog.open() == 0) {
            this.filterExpressionText.setText(expressionEditorDialog.getExpressionText());
        }
    }
    
    final void addSortField() {
        // The sort field dialog gets the owning report's fields to choose from.
        final SortFieldDialog sortFieldDialog = new SortFieldDialog(this.getShell(), this.dataSet.getOwner().getFields());
        if (sortFieldDialog.open() == 0) {
            // The result is appended at the end, then selected so it is visible and ready to edit.
            this.sortFields.add(sortFieldDialog.getResultSortField());
            this.sortFieldsTable.refresh();
            this.sortFieldsTable.setSelection(new StructuredSelection(sortFieldDialog.getResultSortField()));
            this.sortFieldsChanged = true;
        }
    }
    
    final void editSortField() {
        final IStructuredSelection selection = (IStructuredSelection)this.sortFieldsTable.getSelection();
        if (!selection.isEmpty()) {
            final ISortField sortField = (ISortField)selection.getFirstElement();
            // The selected field object itself is passed to the dialog; after OK only the table is
            // refreshed, so any change must already be on that same object in sortFields.
            if (new SortFieldDialog(this.getShell(), this.dataSet.getOwner().getFields(), sortField).open() == 0) {
                this.sortFieldsTable.refresh();
                this.sortFieldsTable.setSelection(new StructuredSelection(sortField));
                this.sortFieldsChanged = true;
            }
        }
    }
    
    final void removeSortFields() {
        final IStructuredSelection selection = (IStructuredSelection)this.sortFieldsTable.getSelection();
        if (!selection.isEmpty()) {
            final Object[] array = selection.toArray();
            // Every selected item is removed; List.remove drops only the first equal element for
            // each.
            for (int i = 0; i < array.length; i++) {
                this.sortFields.remove(array[i]);
            }
            this.sortFieldsTable.refresh();
            // Selection is cleared because the removed items can no longer be selected.
            this.sortFieldsTable.setSelection(new StructuredSelection());
            this.sortFieldsChanged = true;
        }
    }
    
    private void loadSortFields() {
        if (this.dataSet.getSortFields() != null) {
            final Iterator iterator = this.dataSet.getSortFields().iterator();
            while (iterator.hasNext()) {
                final ISortField sortField = (ISortField)iterator.next();
                // Copies name and order into new SortFieldImpl objects, so dialog edits do not
                // reach the data set's own sort fields before OK, and a cancel discards them.
                this.sortFields.add(new SortFieldImpl(sortField.getName(), sortField.getOrder()));
            }
        }
    }
    
    // Rejects entries whose keys repeat and selects the first duplicate.
    private boolean validateEntries() {
        String errorMessage = null;
        // Keys seen so far are kept in a list and tested with contains, which uses equals.
        // Example: with keys a, b, a, the third row hits the duplicate, the entries tab comes to
        // the front with that row selected, and false is returned.
        final List list = new ArrayList<>();
        final Iterator iterator = this.entries.iterator();
        while (iterator.hasNext()) {
            final DataSourceRow dataSourceRow = (DataSourceRow)iterator.next();
            if (!list.contains(dataSourceRow.getKey())) {
                list.add(dataSourceRow.getKey());
                continue;
            }
            errorMessage = Messages.getString(DataSetEditorDialog.lookupStrings[28]);
            this.tabFolder.setSelection(this.entriesTabItem);
            this.entriesViewer.setSelection(new StructuredSelection(dataSourceRow));
            break;
        }
        list.clear();
        // A null message clears any earlier error, so a passing check also removes a stale
        // message.
        this.setErrorMessage(errorMessage);
        return errorMessage == null;
    }
    
    final void addEntry() {
        // Every new row gets the same default key and value, so adding two rows without renaming
        // the first makes okPressed fail on a duplicate key.
        final DataSourceRow dataSourceRow = new DataSourceRow(DataSetEditorDialog.lookupStrings[8], DataSetEditorDialog.lookupStrings[7]);
        this.entries.add(dataSourceRow);
        this.entriesViewer.refresh();
        this.entriesViewer.setSelection(new StructuredSelection(dataSourceRow));
        this.entriesChanged = true;
    }
    
    final void removeEntries() {
        final IStructuredSelection selection = (IStructuredSelection)this.entriesViewer.getSelection();
        if (!selection.isEmpty()) {
            // Only the first selected row is removed, even when several are selected; with no
            // selection nothing happens.
            final DataSourceRow dataSourceRow = (DataSourceRow)selection.getFirstElement();
            this.entries.remove(dataSourceRow);
            this.entriesViewer.refresh();
            this.entriesChanged = true;
        }
    }
    
    private void loadEntries() {
        if (this.dataSet.getProperties() != null) {
            final Iterator iterator = this.dataSet.getProperties().entrySet().iterator();
            while (iterator.hasNext()) {
                final Map.Entry entry = (Map.Entry)iterator.next();
                // Keys and values are cast to String; rows follow the iteration order of the data
                // set's properties map.
                this.entries.add(new DataSourceRow((String)entry.getKey(), (String)entry.getValue()));
            }
        }
    }
    
    final void addSubDatasetGroup() {
        // The group dialog is given the data set being edited.
        final SubDatasetGroupDialog subDatasetGroupDialog = new SubDatasetGroupDialog(this.getShell(), this.dataSet);
        if (subDatasetGroupDialog.open() == 0) {
            // The result is appended, shown and selected, and the group flag is set so okPressed
            // writes the list back.
            this.subDatasetGroups.add(subDatasetGroupDialog.getResultGroup());
            this.sortFieldsViewer.refresh();
            this.sortFieldsViewer.setSelection(new StructuredSelection(subDatasetGroupDialog.getResultGroup()));
            this.subDatasetGroupsChanged = true;
        }
    }
    
    final void editSubDatasetGroup() {
        final IStructuredSelection selection = (IStructuredSelection)this.sortFieldsViewer.getSelection();
        if (!selection.isEmpty()) {
            final ISubDatasetGroup subDatasetGroup = (ISubDatasetGroup)selection.getFirstElement();
            // After OK only the viewer is refreshed, so any change must already be on the selected
            // group object in subDatasetGroups.
            if (new SubDatasetGroupDialog(this.getShell(), this.dataSet, subDatasetGroup).open() == 0) {
                this.sortFieldsViewer.refresh();
                this.sortFieldsViewer.setSelection(new StructuredSelection(subDatasetGroup));
                this.subDatasetGroupsChanged = true;
            }
        }
    }
    
    final void removeSubDatasetGroups() {
        final IStructuredSelection selection = (IStructuredSelection)this.sortFieldsViewer.getSelection();
        if (!selection.isEmpty()) {
            final Object[] array = selection.toArray();
            for (int i = 0; i < array.length; i++) {
                this.subDatasetGroups.remove(array[i]);
            }
            this.sortFieldsViewer.refresh();
            this.sortFieldsViewer.setSelection(new StructuredSelection());
            this.subDatasetGroupsChanged = true;
        }
    }
    
    private void loadSubDatasetGroups() {
        if (this.dataSet.getSubDatasetGroups() != null) {
            final Iterator iterator = this.dataSet.getSubDatasetGroups().iterator();
            while (iterator.hasNext()) {
                final ISubDatasetGroup subDatasetGroup = (ISubDatasetGroup)iterator.next();
                // Copies name and expression into new SubDatasetGroupImpl objects, so the data
                // set's own groups are untouched until OK replaces the list.
                this.subDatasetGroups.add(new SubDatasetGroupImpl(subDatasetGroup.getName(), subDatasetGroup.getExpression()));
            }
        }
    }
    
    @Override
    protected void okPressed() {
        // Checks run in order: name present, name unique, entry keys unique. Each failure shows an
        // error and returns without closing the dialog.
        if (this.nameText.getText().length() == 0) {
            this.setErrorMessage(Messages.getString(DataSetEditorDialog.lookupStrings[2]));
            return;
        }
        // A new or renamed data set must not clash with an existing name.
        if (this.originalName == null || !this.originalName.equals(this.nameText.getText())) {
            final Iterator iterator = ColorUtil.getActiveReport().getDataSets().iterator();
            while (iterator.hasNext()) {
                // The comparison is exact and case-sensitive, so for example Orders and orders
                // count as different names.
                if (((IDataSet)iterator.next()).getName().equals(this.nameText.getText())) {
                    this.setErrorMessage(Messages.getString(DataSetEditorDialog.lookupStrings[3]));
                    return;
                }
            }
        }
        if (!this.validateEntries()) {
            return;
        }
        this.dataSet.setName(this.nullToEmpty(this.nameText.getText()));
        // The combo text, upper-cased, must equal a ResourceMissingType constant name, or valueOf
        // throws IllegalArgumentException.
        this.dataSet.setResourceBundle(new ResourceBundleSupport(this.nullToEmpty(this.resourceBundleText.getText()), ResourceMissingType.valueOf(this.resourceMissingTypeCombo.getText().toUpperCase())));
        this.dataSet.setCategory(this.nullToEmpty(this.categoryText.getText()));
        // A non-empty filter becomes an expression typed with the BOOLEAN type's class name; an
        // empty field removes the filter.
        if (this.filterExpressionText.getText().length() > 0) {
            this.dataSet.setFilterExpression(new JasperExpression(Type.BOOLEAN.getTypeClass().getName(), this.filterExpressionText.getText()));
        } else {
            this.dataSet.setFilterExpression(null);
        }
        if (this.sortFieldsChanged) {
            // The working list itself is handed over, not a copy.
            this.dataSet.setSortFields(this.sortFields);
        }
        if (this.subDatasetGroupsChanged) {
            this.dataSet.setSubDatasetGroups(this.subDatasetGroups);
        }
        if (this.entriesChanged) {
            // The properties map is cleared and then refilled from the entries in row order;
            // validateEntries has already run, so no key overwrites another.
            this.dataSet.getProperties().clear();
            final Iterator iterator = this.entries.iterator();
            while (iterator.hasNext()) {
                final DataSourceRow dataSourceRow = (DataSourceRow)iterator.next();
                this.dataSet.getProperties().put(dataSourceRow.getKey(), dataSourceRow.getValue());
            }
        }
        // Called last, so the dialog closes with OK only after every value has been written.
        super.okPressed();
    }
    
    public IDataSet getDataSet() {
        return this.dataSet;
    }
    
    public static DataSetCommand openDialog(final ReportTemplate reportTemplate) {
        // Creates a dialog for a brand-new data set.
        final DataSetEditorDialog dataSetEditorDialog = new DataSetEditorDialog(Messages.getString(DataSetEditorDialog.lookupStrings[0]), Display.getDefault().getActiveShell());
        // create() builds the shell before open(), so the dialog can be centered on the active
        // shell first.
        dataSetEditorDialog.create();
        dataSetEditorDialog.getShell().setLocation(ColorUtil.getCenteredLocation(Display.getDefault().getActiveShell(), dataSetEditorDialog.getShell()));
        // On cancel this returns null, and the new data set goes into no command.
        if (dataSetEditorDialog.open() != 0) {
            return null;
        }
        final IDataSet dataSet = dataSetEditorDialog.getDataSet();
        // The returned command bundles the data set with a TemplateDataSetCommand for
        // reportTemplate; running it is left to the caller.
        final DataSetCommand dataSetCommand = new DataSetCommand(dataSet, DataSetEditorDialog.lookupStrings[1]);
        dataSetCommand.add(new TemplateDataSetCommand(reportTemplate, dataSet));
        return dataSetCommand;
    }
}
