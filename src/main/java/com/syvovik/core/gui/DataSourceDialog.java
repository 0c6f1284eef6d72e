/*
 * Shows a dialog for managing registered data sources: a checkbox table on the left lists the
 * registry's sources, and a stack of editors on the right, one per registered helper plus a
 * default empty editor, shows one editor at a time. createDialogArea builds the widgets, creates
 * every editor keyed by label, binds the table to the registry, attaches listeners and sorters,
 * and restores the active source as selected and checked. Add and delete requests from the toolbar
 * go through one shared listener to openAddDialog and deleteSelected. The registry, the table, the
 * stack layout and the editor map are package-visible so those listeners can work on them.
 */
package com.syvovik.core.gui;

import com.syvovik.core.BannerStyle;
import com.syvovik.core.ImageKey;
import com.syvovik.core.Messages;
import com.syvovik.core.plugin.ReportingCorePlugin;
import com.syvovik.core.shared.datasource.AbstractDataSourceEditor;
import com.syvovik.core.shared.datasource.IDataSourceHelper;
import com.syvovik.model.data.IDataSource;
import com.syvovik.model.data.IDataSourceRegistry;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

/**
 * @see DataSourceTableProvider
 */
public class DataSourceDialog extends TitleAreaDialog {
    /**
     * The helper list and the registry are fetched from the plugin when the dialog object is
     * constructed, before any widget exists.
     */
    private List<IDataSourceHelper> helpers = ReportingCorePlugin.getDefault().getHelperRegistry().getHelpers();
    IDataSourceRegistry registry = ReportingCorePlugin.getDefault().getDataSourceRegistry();
    /**
     * Starts as the default empty editor, which is also the first top control of the stack.
     */
    private AbstractDataSourceEditor currentEditor;

    ToolItem addItem;
    ToolItem deleteItem;
    CheckboxTableViewer dataSourceTable;
    Composite editorContainer;
    StackLayout stackLayout;

    private TableViewerColumn nameColumn;
    private TableViewerColumn typeColumn;
    private TableViewerColumn sizeColumn;

    /**
     * One instance is registered on both the add and the delete toolbar items.
     */
    private DataSourceButtonListener actionListener = new DataSourceButtonListener(this, null);

    /**
     * Maps helper labels to their editors; a helper whose label repeats an earlier one replaces
     * that editor in the map, and the default editor is put last under its own key.
     */
    Map<String, AbstractDataSourceEditor> editorsByName = new HashMap<String, AbstractDataSourceEditor>();

    Composite parentPanel;

    /**
     * Ten entries, indexes 0 to 9, filled by the static block below.
     */
    private static final String[] STRINGS;

    // decodes the string table
    static {
        // Fills the ten slots in a chain: next starts at -1, so the default case stores slot 0 and
        // sets next to 0; each case n then stores slot n + 1, until case 8 stores slot 9 and
        // publishes the array to STRINGS.
        String[] decoded = new String[10];
        String[] target = decoded;
        int index = 0;
        String encoded = "";
        int next = -1;
        outer: while (true) {
            int current = next;
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            int limit = length;
            char[] buffer = chars;
            int state;
            if (length == 1) {
                state = 0;
            } else {
                state = 1;
            }
            while (true) {
                if (state == 0) {
                    char[] work = buffer;
                    int at = pos;
                    while (true) {
                        char ch = work[at];
                        int key;
                        // The key cycles through five values by position modulo 5.
                        switch (pos % 5) {
                            case 0:
                                key = 13;
                                break;
                            case 1:
                                key = 33;
                                break;
                            case 2:
                                key = 69;
                                break;
                            case 3:
                                key = 114;
                                break;
                            default:
                                key = 39;
                                break;
                        }
                        work[at] = (char) (ch ^ key);
                        pos++;
                        if ((limit = limit) != 0) {
                            break;
                        }
                        work = buffer;
                        at = limit;
                    }
                    state = 1;
                    continue;
                }
                // A finished buffer is interned and stored at the current index.
                if ((limit = limit) <= pos) {
                    String value = new String(buffer).intern();
                    int end = limit;
                    switch (current) {
                        case 0:
                            target[index] = value;
                            target = decoded;
                            index = 2;
                            encoded = "";
                            next = 1;
                            continue outer;
                        case 1:
                            target[index] = value;
                            target = decoded;
                            index = 3;
                            encoded = "";
                            next = 2;
                            continue outer;
                        case 2:
                            target[index] = value;
                            target = decoded;
                            index = 4;
                            encoded = "";
                            next = 3;
                            continue outer;
                        case 3:
                            target[index] = value;
                            target = decoded;
                            index = 5;
                            encoded = "";
                            next = 4;
                            continue outer;
                        case 4:
                            target[index] = value;
                            target = decoded;
                            index = 6;
                            encoded = "";
                            next = 5;
                            continue outer;
                        case 5:
                            target[index] = value;
                            target = decoded;
                            index = 7;
                            encoded = "";
                            next = 6;
                            continue outer;
                        case 6:
                            target[index] = value;
                            target = decoded;
                            index = 8;
                            encoded = "";
                            next = 7;
                            continue outer;
                        case 7:
                            target[index] = value;
                            target = decoded;
                            index = 9;
                            encoded = "";
                            next = 8;
                            continue outer;
                        case 8:
                            target[index] = value;
                            STRINGS = decoded;
                            break outer;
                        default:
                            target[index] = value;
                            target = decoded;
                            index = 1;
                            encoded = "";
                            next = 0;
                            continue outer;
                    }
                }
                state = 0;
            }
        }
    }

    public DataSourceDialog(Shell parentShell) {
        super(parentShell);
    }

    @Override
    protected Control createDialogArea(Composite parent) {
        // The guard is read once on entry; it changes only how the editor-creation loop below
        // begins.
        boolean flowActive = FlowGuard.active;
        Composite area = (Composite) super.createDialogArea(parent);

        ToolBar toolBar = new ToolBar(area, SWT.NONE);
        // Toolbar labels are fixed text, while the column titles go through message translation.
        addItem = new ToolItem(toolBar, SWT.PUSH);
        addItem.setText("Add");
        addItem.setImage(ReportingCorePlugin.getImage(ImageKey.ADD.name()));

        deleteItem = new ToolItem(toolBar, SWT.NONE);
        deleteItem.setText("Delete");
        deleteItem.setImage(ReportingCorePlugin.getImage(ImageKey.DELETE_OBJECT.name()));

        Composite panel = new Composite(area, SWT.NONE);
        GridData data = new GridData(SWT.FILL, SWT.FILL, true, true);
        panel.setLayoutData(data);

        GridLayout layout = new GridLayout();
        layout.numColumns = 2;
        panel.setLayout(layout);

        Composite dataSourcePanel = new Composite(panel, SWT.NONE);
        data = new GridData(SWT.FILL, SWT.FILL, false, true);
        data.widthHint = 280;
        dataSourcePanel.setLayoutData(data);

        layout = new GridLayout();
        layout.verticalSpacing = 0;
        layout.marginWidth = 0;
        layout.marginHeight = 0;
        layout.horizontalSpacing = 0;
        dataSourcePanel.setLayout(layout);

        // Checks mark a source apart from the row selection; restoreSelection checks the
        // registry's active source.
        dataSourceTable = CheckboxTableViewer.newCheckList(dataSourcePanel, SWT.FULL_SELECTION | SWT.BORDER);

        Table table = dataSourceTable.getTable();
        table.setHeaderVisible(true);
        data = new GridData(SWT.FILL, SWT.FILL, true, true);
        data.widthHint = 280;
        table.setLayoutData(data);

        // The column widths 140 + 80 + 60 add up to the 280 pixel width hint given to the table.
        nameColumn = new TableViewerColumn(dataSourceTable, SWT.NONE);
        nameColumn.getColumn().setWidth(140);
        nameColumn.getColumn().setText(Messages.translate(STRINGS[2]));

        typeColumn = new TableViewerColumn(dataSourceTable, SWT.NONE);
        typeColumn.getColumn().setWidth(80);
        typeColumn.getColumn().setText(Messages.translate(STRINGS[3]));

        sizeColumn = new TableViewerColumn(dataSourceTable, SWT.NONE);
        sizeColumn.getColumn().setWidth(60);
        sizeColumn.getColumn().setText(Messages.translate(STRINGS[1]));
        sizeColumn.getColumn().setAlignment(SWT.CENTER);

        //PANEL WITH STACK LAYOUT

        editorContainer = new Composite(panel, SWT.BORDER);
        // A StackLayout shows only its topControl, so every editor created below fills the same
        // area and is made visible by becoming topControl.
        stackLayout = new StackLayout();
        editorContainer.setLayout(stackLayout);
        data = new GridData(SWT.FILL, SWT.FILL, true, true);
        editorContainer.setLayoutData(data);

        //CREATE EDITOR INSTANCES

        Iterator<IDataSourceHelper> iterator = helpers.iterator();
        // when the guard is set, the toggle flips and the first hasNext check is skipped
        boolean skipCheck;
        if (flowActive) {
            FlowToggle.state = !FlowToggle.state;
            skipCheck = true;
        } else {
            skipCheck = false;
        }
        while (skipCheck || iterator.hasNext()) {
            skipCheck = false;
            IDataSourceHelper helper = iterator.next();
            // Every editor is parented on the stack container and is given the data source table.
            AbstractDataSourceEditor editor = helper.createSourceEditor(editorContainer, dataSourceTable);
            editorsByName.put(helper.getLabel(), editor);
        }

        //add default datasource editor, for empty
        currentEditor = new DefaultEmptyDataSourceEditorImpl(editorContainer, dataSourceTable);
        // The default editor is stored after the helpers' editors, so its key overrides any helper
        // that has the same label, and it is made the initial top control.
        editorsByName.put(STRINGS[6], currentEditor);
        stackLayout.topControl = currentEditor;

        setTitle(Messages.translate(STRINGS[7]));
        setMessage(Messages.translate(STRINGS[5]));

        // Order matters: the table gets its providers and input first, and restoreSelection runs
        // after addListeners, so the selection it sets is reported to the table selection
        // listener.
        bindTableData();
        addListeners();
        restoreSelection();

        setTitleImage(ReportingCorePlugin.getImage(BannerStyle.DEFAULT_WIZBAN.name()));

        return area;
    }

    private void bindTableData() {
        // One provider object serves as both the content provider and the label provider.
        DataSourceTableProvider contentProvider = new DataSourceTableProvider();
        dataSourceTable.setContentProvider(contentProvider);
        dataSourceTable.setLabelProvider(contentProvider);
        dataSourceTable.setInput(registry.getDataSources());
    }

    private void addListeners() {
        addItem.addSelectionListener(actionListener);
        deleteItem.addSelectionListener(actionListener);
        dataSourceTable.addSelectionChangedListener(new DataSourceTableSelectionListener(this));
        dataSourceTable.addCheckStateListener(new CheckStateListener(this));

        // Each sorter is built on one table column and applied with SWT.NONE; the type sorter is
        // applied last.
        ColumnSorter sorter = new DataSourceNameSorter(this, dataSourceTable, nameColumn.getColumn());
        sorter.applySort(sorter, SWT.NONE);

        sorter = new DataSourceTypeColumnSorter(this, dataSourceTable, typeColumn.getColumn());
        sorter.applySort(sorter, SWT.NONE);
    }

    private void restoreSelection() {
        // The active source is selected and checked only when the registry holds at least one
        // source and has an active one; otherwise the selection is cleared by passing null.
        if (registry.getDataSources().size() > 0 && registry.getActiveDataSource() != null) {
            dataSourceTable.setSelection(new StructuredSelection(registry.getActiveDataSource()));
            dataSourceTable.setChecked(registry.getActiveDataSource(), true);
        } else {
            dataSourceTable.setSelection(null);
        }
    }

    protected void createButtonsForButtonBar(Composite parent) {
        // Only a Cancel-id button labelled Close is created, so the dialog has no OK path;
        // deletions are applied to the registry as soon as they are made.
        createButton(parent, IDialogConstants.CANCEL_ID, "Close", true);
    }

    protected Point getInitialSize() {
        // Fixed initial size of 850 by 650 pixels.
        return new Point(850, 650);
    }

    protected void configureShell(Shell shell) {
        super.configureShell(shell);
        shell.setText("Data Sources");
    }

    /**
     * Opens the new-source wizard centered on the active shell; only on OK is the table refreshed
     * and the wizard's new source selected.
     */
    final void openAddDialog() {
        NewDataSourceWizard wizard = new NewDataSourceWizard();
        // create() must run before getShell() so the shell exists and has a size to center
        // against.
        ResizableWizardDialog dialog = new ResizableWizardDialog(Display.getDefault().getActiveShell(), wizard);
        dialog.create();
        dialog.getShell().setLocation(ColorUtil.getCenteredLocation(Display.getDefault().getActiveShell(), dialog.getShell()));
        int result = dialog.open();
        if (result == Window.OK) {
            dataSourceTable.refresh();
            dataSourceTable.setSelection(new StructuredSelection(wizard.getDataSource()));
        }
    }

    final void deleteSelected() {
        // Removes only the first element of the current selection.
        IStructuredSelection selection = (IStructuredSelection) dataSourceTable.getSelection();
        if (selection != null) {
            IDataSource selected = (IDataSource) selection.getFirstElement();
            try {
                registry.removeDataSource(selected);
                dataSourceTable.refresh();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
