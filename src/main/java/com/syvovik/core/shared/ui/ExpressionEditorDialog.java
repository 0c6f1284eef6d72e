/*
 * Shows a modal title-area dialog for writing an expression and choosing its value type. The
 * toolbar actions are built in the constructor, before any widget exists. createDialogArea then
 * lays out the type row, the editor with its operator buttons, and three trees: categories, items,
 * and a filterable list of an item's members. Selecting an item loads its members into the
 * filtered tree, and double-clicks or operator buttons insert text at the editor caret. Callers
 * set the type and expression fields before open and read them after OK, which copies the combo
 * text and the trimmed editor text into them.
 */
package com.syvovik.core.shared.ui;

import com.syvovik.core.ActionType;
import com.syvovik.core.BannerStyle;
import com.syvovik.core.ImageKey;
import com.syvovik.core.ListTreeContentProvider;
import com.syvovik.core.MapTreeContentProvider;
import com.syvovik.core.Messages;
import com.syvovik.core.ProposalItem;
import com.syvovik.core.ProposalRegistry;
import com.syvovik.core.ProposalSource;
import com.syvovik.core.SetTreeContentProvider;
import com.syvovik.core.gui.DebugFlags;
import com.syvovik.core.plugin.ReportingCorePlugin;
import com.syvovik.model.expressions.Expression;
import com.syvovik.model.structure.enums.Type;
import com.syvovik.storage.browser.MenuCommand;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.ui.dialogs.FilteredTree;
import org.eclipse.ui.dialogs.PatternFilter;

public class ExpressionEditorDialog extends TitleAreaDialog {

    public static int flag;

    /**
     * Message keys read by index, each passed through Messages.getString: 0 is the items tab, 1
     * the members tab, 2 the type label, 3 the categories tab, 4 to 8 the action names, 9 the
     * error shown when a required type is missing, and 10 the shell title.
     */
    private static final String[] labels;
    /**
     * Operator texts, one button each, inserted verbatim at the caret when clicked.
     */
    private static final String[] buttonLabels;
    /**
     * Holds the preselected type before the dialog opens and the combo text after OK; it is also
     * aliased as the value class name.
     */
    private String selectedType;
    /**
     * Text shown in the editor on open, replaced by the trimmed editor contents when OK is
     * pressed; Cancel leaves it unchanged.
     */
    private String expressionText;

    private String[] types;
    /**
     * When true, the combo is read-only, no type modify listener is attached, and OK refuses an
     * empty type.
     */
    private boolean required = false;

    private String title;

    /**
     * Fields without private are package-visible, so classes in this package, such as the
     * listeners and actions constructed with this dialog, can reach them.
     */
    Combo typeCombo;
    private Label typeLabel;

    Text editor;

    TreeViewer itemViewer;
    private TreeViewer categoryViewer;

    FilteredTree filteredTree;

    private IAction openAction;
    private IAction saveAction;
    IAction validateAction;
    private IAction clearAction;
    private IAction insertFilePathAction;

    static {
        labels = new String[] { "Items", "Members", "Type:", "Categories", "Clear", "Validate", "Save", "Insert File Path",
                "Open", "", "Expression Editor" };
        buttonLabels = new String[] { "+", "-", "*", "/", "(", ")", "==", "!=", "!", "<", ">", "<=", ">=", "&&", "||" };
    }

    public ExpressionEditorDialog(String title, Shell shell) {
        // Offers every type known to Type.getTypes(), copied into an array; with more than one
        // entry nothing is preselected.
        this(title, shell, (String[]) Type.getTypes().toArray(new String[Type.getTypes().size()]));
    }

    public ExpressionEditorDialog(String title, Shell shell, String type) {
        // A single-element array, so the four-argument constructor preselects this type.
        this(title, shell, new String[]{type});
    }

    public ExpressionEditorDialog(String title, Shell shell, String[] types) {
        this(title, shell, types, false);
    }

    public ExpressionEditorDialog(String title, Shell shell, String[] types,
                                  boolean required) {
        super(shell);
        this.title = title;
        this.types = types;
        this.required = required;

        // With exactly one allowed type it is preselected; otherwise selectedType stays as set by
        // the setters, or null.
        if (types.length == 1)
            selectedType = types[0];

        // The actions must exist before createDialogArea adds them to the toolbar; they only hold
        // a reference to this dialog, so building them before the widgets is possible.
        createActions();
    }

    @Override
    protected Control createDialogArea(Composite parent) {
        Composite area = (Composite) super.createDialogArea(parent);

        Composite container = new Composite(area, SWT.NONE);
        container.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
        GridLayout layout = new GridLayout();
        // Three columns: the type label, the combo and the toolbar share the first row, and the
        // sash below spans all three.
        layout.numColumns = 3;
        container.setLayout(layout);

        typeLabel = new Label(container, SWT.NONE);
        GridData gridData = new GridData();
        gridData.horizontalIndent = 10;
        typeLabel.setLayoutData(gridData);
        typeLabel.setText(Messages.getString(labels[2]));

        // Create the type combo. If a type is required, restrict input to the listed types.
        typeCombo = new Combo(container, required ? SWT.READ_ONLY
                : SWT.NONE);
        gridData = new GridData(250, SWT.DEFAULT);
        typeCombo.setLayoutData(gridData);

        ToolBar toolBar = new ToolBar(container, SWT.FLAT);
        toolBar.setLayoutData(new GridData());
        ToolBarManager toolBarManager = new ToolBarManager(toolBar);

        toolBarManager.add(openAction);
        toolBarManager.add(saveAction);
        toolBarManager.add(clearAction);
        toolBarManager.add(new Separator());
        toolBarManager.add(validateAction);
        toolBarManager.add(new Separator());
        toolBarManager.add(insertFilePathAction);
        toolBarManager.update(true);

        // Sash between the editor and the viewers below it
        SashForm sash = new SashForm(container, SWT.VERTICAL);
        // The sash takes all remaining space and spans the three columns of the container.
        sash.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 3, 1));

        layout = new GridLayout();
        layout.verticalSpacing = 0;
        layout.marginWidth = 0;
        layout.marginHeight = 0;
        layout.horizontalSpacing = 0;

        Composite editorComp = new Composite(sash, SWT.NONE);
        layout = new GridLayout();
        layout.numColumns = 2;
        editorComp.setLayout(layout);

        // Create the text editor
        editor = new Text(editorComp, SWT.MULTI | SWT.WRAP | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
        editor.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

        // Add the buttons
        Composite buttonComposite = new Composite(editorComp, SWT.BORDER);
        buttonComposite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, false,
                true));
        layout = new GridLayout();
        layout.makeColumnsEqualWidth = true;
        layout.verticalSpacing = 0;
        layout.marginWidth = 0;
        layout.marginHeight = 0;
        layout.horizontalSpacing = 0;
        // Three equal columns turn the fifteen operator buttons into five rows.
        layout.numColumns = 3;
        buttonComposite.setLayout(layout);

        // One button per label.
        if (flag != 0)
            DebugFlags.enabled = (!DebugFlags.enabled);
        for (int i = 0; i < buttonLabels.length; i++)
            addButton(buttonComposite, buttonLabels[i]);

        // Create composite for categories and objects
        SashForm valuesCategoryComp = new SashForm(sash, SWT.NONE);
        // Categories
        CTabFolder categoryFolder = new CTabFolder(valuesCategoryComp,
                SWT.BORDER);
        categoryFolder.setTabHeight(20);
        categoryFolder.setSingle(true);

        CTabItem tabItem = new CTabItem(categoryFolder, SWT.NONE);
        tabItem.setText(Messages.getString(labels[3]));
        categoryFolder.setSelection(tabItem);

        categoryViewer = new TreeViewer(categoryFolder, SWT.BORDER);
        tabItem.setControl(categoryViewer.getTree());

        // Items
        CTabFolder groupFolder = new CTabFolder(valuesCategoryComp, SWT.BORDER);
        groupFolder.setSingle(true);
        groupFolder.setTabHeight(20);

        tabItem = new CTabItem(groupFolder, SWT.NONE);
        tabItem.setText(Messages.getString(labels[0]));
        groupFolder.setSelection(tabItem);

        itemViewer = new TreeViewer(groupFolder, SWT.BORDER);
        tabItem.setControl(itemViewer.getTree());

        // Objects
        CTabFolder objectFolder = new CTabFolder(valuesCategoryComp, SWT.BORDER);
        objectFolder.setSingle(true);
        objectFolder.setTabHeight(20);

        tabItem = new CTabItem(objectFolder, SWT.NONE);
        tabItem.setText(Messages.getString(labels[1]));
        objectFolder.setSelection(tabItem);

        Composite objectComp = new Composite(objectFolder, SWT.NONE);
        layout = new GridLayout();
        layout.verticalSpacing = 0;
        layout.marginWidth = 0;
        layout.marginHeight = 0;
        layout.horizontalSpacing = 0;
        objectComp.setLayout(layout);
        tabItem.setControl(objectComp);

        // The PatternFilter lets the user narrow the member list by typing in the tree's filter
        // box.
        filteredTree = new FilteredTree(objectComp, SWT.BORDER, new PatternFilter(), true);
        GridData gd = new GridData(GridData.FILL_BOTH);
        filteredTree.getViewer().getTree().setLayoutData(gd);
        // Two children, so two weights: the editor gets two fifths of the height and the viewers
        // three fifths.
        sash.setWeights(new int[]{2, 3});
        // Categories, items and members in the ratio 2:2:3 across the width.
        valuesCategoryComp.setWeights(new int[]{2, 2, 3});

        setTitleImage(ReportingCorePlugin
                .getImage(BannerStyle.DEFAULT_WIZBAN.name()));
        setTitle(title);
        // Runs before addListeners, so setting the initial editor text and combo text does not
        // fire the modify listeners.
        populateViewers();
        addListeners();
        editor.setFocus();
        return area;
    }

    private void addButton(Composite buttonsComposite, String label) {
        Button button = new Button(buttonsComposite, SWT.NONE);
        button.setText(label);
        button.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

        // The label is read back from the button when clicked, so the inserted text is exactly the
        // button's caption.
        button.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                // Uses a pivot of 1; for a caret at 4, insertAtCursor moves the caret to 6 after
                // the text is inserted.
                insertAtCursor(button.getText(), 1);
            }
        });
    }

    private void createActions() {
        openAction = new Action(
                Messages.getString(labels[8]),
                ReportingCorePlugin
                        .getImageDescriptor(ImageKey.EXPRESSION_EDITOR_OPEN
                                .name())) {

            private static final String lineSeparator = "\n";

            @Override
            public void run() {
                FileDialog dialog = new FileDialog(getShell(), SWT.OPEN);
                String fileName = dialog.open();
                // A null name means the file dialog was cancelled, and the editor stays untouched.
                if (fileName != null) {
                    StringBuffer buffer = new StringBuffer();
                    try {
                        BufferedReader in = new BufferedReader(new FileReader(
                                fileName));
                        String line;
                        while ((line = in.readLine()) != null) {
                            buffer.append(line);
                            buffer.append(lineSeparator);
                        }
                        in.close();
                        // Reached only after the whole file is read; on an IOException the trace
                        // is printed and the editor keeps its previous text.
                        editor.setText(buffer.toString());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        };

        saveAction = new SaveScriptAction(this, Messages.getString(labels[6]),
                ReportingCorePlugin
                        .getImageDescriptor(ImageKey.EXPRESSION_EDITOR_SAVE
                                .name()));

        clearAction = new ClearScriptAction(this, Messages.getString(labels[4]),
                ReportingCorePlugin
                        .getImageDescriptor(ImageKey.EXPRESSION_EDITOR_CLEAR
                                .name()));

        validateAction = new EvaluateScriptAction(this,
                Messages.getString(labels[5]),
                ReportingCorePlugin.getImageDescriptor(ActionType.VALIDATION
                        .name()));

        insertFilePathAction = new InsertFilePathAction(this, Messages.getString(labels[7]),
                ReportingCorePlugin
                        .getImageDescriptor(MenuCommand.MENU_NEW_FOLDER.name()));
    }

    @Override
    protected void createButtonsForButtonBar(Composite parent) {
        // OK is the default button, so Enter in the dialog goes through okPressed and its type
        // check.
        createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL,
                true);
        createButton(parent, IDialogConstants.CANCEL_ID,
                IDialogConstants.CANCEL_LABEL, false);
    }

    @Override
    protected Point getInitialSize() {
        return new Point(713, 563);
    }

    @Override
    protected void configureShell(Shell shell) {
        super.configureShell(shell);
        shell.setText(Messages.getString(labels[10]));
    }

    /**
     * Inserts the value over the current selection, or at the caret if nothing is selected, then
     * places the caret at the selection start plus insertPivot plus one. With the start at 10 and
     * pivot 3, the caret ends at 14.
     */
    void insertAtCursor(String inserValue, int insertPivot) {
        // The start is captured before insert, because insert moves the selection.
        int atPosition = editor.getSelection().x + insertPivot;

        editor.insert(inserValue);

        editor.setSelection(atPosition + 1);
        editor.setFocus();
    }

    private void addListeners() {

        // In required mode the combo is read-only, so no modify listener is attached to it.
        if (!required) {
            typeCombo.addModifyListener(new ExpressionTypeModifyListener(this));
        }
        editor.addModifyListener(new ScriptModifyListener(this));

        // Handling Categories
        categoryViewer
                .addSelectionChangedListener(new CategorySelectionListener(this));

        // Show the members of the selected item in the filtered tree.
        itemViewer.addSelectionChangedListener(new ISelectionChangedListener() {
            public void selectionChanged(SelectionChangedEvent event) {
                IStructuredSelection selection = ((IStructuredSelection) event
                        .getSelection());
                // An empty selection leaves the members of the previously selected item in the
                // filtered tree.
                if (!selection.isEmpty()) {
                    // Elements of the item viewer are assumed to be ProposalSource; the cast
                    // throws if another type is present.
                    ProposalSource proposalSource = (ProposalSource) selection
                            .getFirstElement();

                    filteredTree.getViewer().setInput(
                            proposalSource.getMembers());

                    filteredTree.getViewer().refresh();
                }
            }
        });

        // double click handler; if not type insert.
        itemViewer.addDoubleClickListener(new IDoubleClickListener() {
            public void doubleClick(DoubleClickEvent event) {
                ISelection selection = event.getSelection();
                if (selection instanceof StructuredSelection) {
                    StructuredSelection structureSelection = (StructuredSelection) selection;
                    if (!structureSelection.isEmpty()) {
                        ProposalSource proposalSource = (ProposalSource) structureSelection
                                .getFirstElement();
                        // Inserts the item's label only when its category is not enabled; with a
                        // label of length 5 and the caret at 0, the caret ends at 6.
                        if (!proposalSource.getCategory().isEnabled())
                            insertAtCursor(proposalSource.getLabel(),
                                    proposalSource.getLabel().length());
                    }
                }

            }
        });

        // Double click on a member inserts it.
        filteredTree.getViewer().addDoubleClickListener(new IDoubleClickListener() {
            public void doubleClick(DoubleClickEvent event) {
                ISelection selection = event.getSelection();
                if (selection instanceof StructuredSelection) {
                    StructuredSelection structureSelection = (StructuredSelection) selection;
                    if (!structureSelection.isEmpty()) {
                        ProposalItem proposalItem = (ProposalItem) structureSelection
                                .getFirstElement();
                        // Inserts the member's sort key rather than a display label, passing the
                        // key length as pivot.
                        insertAtCursor(proposalItem.getSortKey(), proposalItem
                                .getSortKey().length());
                    }
                }
            }
        });
    }

    /*
     * Fills the editor, the viewers and the type combo.
     */
    private void populateViewers() {
        // Text preset through a setter is loaded, and Validate is enabled only when it holds more
        // than whitespace; with null text, the action keeps whatever enabled state it had.
        if (expressionText != null) {
            editor.setText(expressionText);
            validateAction.setEnabled(expressionText.trim().length() > 0);
        }

        // Fill category tree with the categories.
        MapTreeContentProvider categoryLabelProvider = new MapTreeContentProvider();
        // One provider object serves as both label and content provider for each viewer.
        categoryViewer.setLabelProvider(categoryLabelProvider);
        categoryViewer.setContentProvider(categoryLabelProvider);
        // The registry's proposals are the category tree's root input; the item and member viewers
        // get input only later, from the selection listeners.
        categoryViewer.setInput(ProposalRegistry.loadProposals());

        ListTreeContentProvider labelProvider1 = new ListTreeContentProvider();
        itemViewer.setLabelProvider(labelProvider1);
        itemViewer.setContentProvider(labelProvider1);

        SetTreeContentProvider labelProvider = new SetTreeContentProvider();
        filteredTree.getViewer().setLabelProvider(labelProvider);
        filteredTree.getViewer().setContentProvider(labelProvider);

        // Populate types
        populateTypes();
    }

    private void populateTypes() {
        // Combo entries follow the order of the types array; a preset type is then written as the
        // combo text.
        for (int i = 0; i < types.length; i++)
            typeCombo.add(types[i]);
        if (selectedType != null)
            typeCombo.setText(selectedType);
    }

    @Override
    protected void okPressed() {
        // Blocks closing while a required type is empty: the error is shown, focus returns to the
        // combo, and neither field is updated.
        if (required && typeCombo.getText().length() == 0) {
            setErrorMessage(Messages.getString(labels[9]));
            typeCombo.setFocus();
            return;
        }
        selectedType = typeCombo.getText();
        // Store the expression, trim data before storing it.
        expressionText = editor.getText().trim();
        super.okPressed();
    }

    public String getSelectedType() {
        return selectedType;
    }

    public void setSelectedType(String selectedType) {
        this.selectedType = selectedType;
    }

    public String getExpressionText() {
        return expressionText;
    }

    public void setExpressionText(String expressionText) {
        this.expressionText = expressionText;
    }

    /**
     * getText, getExpression and getExpressionText return the same field, and their setters write
     * it.
     */
    public String getText() {
        return expressionText;
    }

    public void setText(String text) {
        this.expressionText = text;
    }

    public String getExpression() {
        return expressionText;
    }

    public void setExpression(String text) {
        this.expressionText = text;
    }

    /**
     * Aliases of the selected type under a value-class name.
     */
    public String getValueClassName() {
        return selectedType;
    }

    public void setValueClassName(String className) {
        this.selectedType = className;
    }

    /**
     * Takes the type and the text from the given expression.
     */
    public void setFromExpression(Expression expression) {
        // Overwrites both fields, so call it before opening for the values to appear in the editor
        // and combo.
        this.selectedType = expression.getType();
        this.expressionText = expression.getText();
    }

}
