/*
 * Edits a report variable in a JFace title-area dialog. The static open methods set the variable
 * before opening, because building the form reads it. loadVariable copies it into the widgets and
 * into package-visible fields, which the listener objects can reach through the dialog they
 * receive. Combos store each model object under its item text with setData, so selections map back
 * by name or identity. okPressed builds a replacement Variable. The caller then wraps old and new
 * values into a TypedIdentifierCommand, or returns null if the dialog was not confirmed.
 */
package com.syvovik.core.gui;

import com.syvovik.core.BannerStyle;
import com.syvovik.core.ImageKey;
import com.syvovik.core.Messages;
import com.syvovik.core.VariableCommand;
import com.syvovik.core.plugin.ReportingCorePlugin;
import com.syvovik.model.data.IDataSet;
import com.syvovik.model.data.ISubDatasetGroup;
import com.syvovik.model.expressions.JasperExpression;
import com.syvovik.model.structure.CalculationScope;
import com.syvovik.model.structure.CalculationTypes;
import com.syvovik.model.structure.GroupingIncrementScope;
import com.syvovik.model.structure.GroupingScope;
import com.syvovik.model.structure.IdentifierCollection;
import com.syvovik.model.structure.IncrementScope;
import com.syvovik.model.structure.ReportTemplate;
import com.syvovik.model.structure.Variable;
import com.syvovik.model.structure.enums.Type;

import java.util.Iterator;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.PlatformUI;

public final class VariableDialog extends TitleAreaDialog {
    /**
     * Captions and message keys, read by index. Indexes 9, 10 and 14 are passed to
     * Messages.getString; the others are used as they are.
     */
    private static final String[] TEXTS = new String[18];

    public static TypedIdentifierCommand openNewVariableDialog(ReportTemplate template, IdentifierCollection variables,
            IDataSet dataSet) {
        // The variable starts with a blank name, so updateSelections opens the dialog with the
        // fields and OK disabled until a name is typed.
        Variable createVariable = new Variable(variables, "");
        return openVariableDialog(createVariable, template, dataSet);
    }

    /**
     * The variable is not set here; setVariable must run before open, because createFieldsArea and
     * populateValueTypes read it.
     */
    private VariableDialog(Shell parent, ReportTemplate template, IDataSet dataSet) {
        super(parent);
        this.template = template;
        this.dataSet = dataSet;
    }

    private void addScopeItem(Combo comboField, CalculationScope scope) {
        // The name is both the shown text and the data key. If two scopes share a name, the item
        // appears twice but setData keeps only the later object.
        comboField.add(scope.getName());
        comboField.setData(scope.getName(), scope);
    }

    @Override
    protected void configureShell(Shell newShell) {
        super.configureShell(newShell);
        newShell.setText(TEXTS[16]);
    }

    @Override
    protected void createButtonsForButtonBar(Composite parent) {
        super.createButtonsForButtonBar(parent);
        // Dialog.createContents builds the dialog area before the button bar. Any enable state
        // chosen while the fields were loaded was therefore parked in okEnabled, and it is applied
        // here.
        setOkEnabled(okEnabled);
    }

    @Override
    protected Control createDialogArea(Composite parent) {
        Composite dialogArea = (Composite) super.createDialogArea(parent);
        Composite composite = new Composite(dialogArea, SWT.NONE);
        composite.setLayoutData(new GridData(GridData.FILL_BOTH));
        // The separator and title are added after the fields, so they sit below the field
        // composite in the dialog area.
        createFieldsArea(composite);
        // spacer
        new Label(composite, SWT.NONE);
        Label separator = new Label(dialogArea, SWT.SEPARATOR | SWT.HORIZONTAL);
        separator.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false));
        separator.setText(TEXTS[15]);
        setTitle(Messages.getString(TEXTS[14]));
        setTitleImage(ReportingCorePlugin.getImage(BannerStyle.NEW_WIZBAN.name()));
        showDefaultMessage();
        return dialogArea;
    }

    private Control createFieldsArea(Composite parent) {
        GridLayout layout = new GridLayout();
        layout.marginTop = 5;
        layout.marginRight = 5;
        layout.marginLeft = 5;
        layout.marginBottom = 5;
        layout.numColumns = 2;
        parent.setLayout(layout);
        // Each row is a label followed by its widget, which fills the two-column grid in order.
        new Label(parent, SWT.NONE).setText("Name:");
        nameText = new Text(parent, SWT.BORDER);
        nameText.setLayoutData(createFillLayoutData());
        new Label(parent, SWT.NONE).setText("Class:");
        valueTypeCombo = new Combo(parent, SWT.NONE);
        valueTypeCombo.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
        populateValueTypes(valueTypeCombo);
        new Label(parent, SWT.NONE).setText("Expression:");
        expressionText = createExpressionField(parent);
        new Label(parent, SWT.NONE).setText("Initial value:");
        initialExpressionText = createExpressionField(parent);
        new Label(parent, SWT.NONE).setText("Calculation:");
        calculationTypeCombo = new Combo(parent, SWT.READ_ONLY);
        calculationTypeCombo.setLayoutData(createFillLayoutData());
        populateCalculationTypes(calculationTypeCombo);
        new Label(parent, SWT.NONE).setText("Reset type:");
        calculationScopeCombo = new Combo(parent, SWT.READ_ONLY);
        populateCalculationScopes(calculationScopeCombo);
        calculationScopeCombo.setLayoutData(createFillLayoutData());
        new Label(parent, SWT.NONE).setText("Increment type:");
        incrementScopeCombo = new Combo(parent, SWT.READ_ONLY);
        populateIncrementScopes(incrementScopeCombo);
        incrementScopeCombo.setLayoutData(createFillLayoutData());
        new Label(parent, SWT.NONE).setText("Default value:");
        defaultValueText = new Text(parent, SWT.BORDER);
        defaultValueText.setLayoutData(createFillLayoutData());
        // Unlike the other values, the default value is copied here and not in loadVariable.
        defaultValueText.setText(variable.getDefaultValue());
        defaultValueText.addModifyListener(new DefaultValueModifyListener(this));
        // Must run before updateSelections, because selectCalculationScope and setFieldsEnabled
        // dereference calculationScope, which loadVariable sets.
        if (variable != null)
            loadVariable(variable);
        // Listeners are attached only after loading. Otherwise the setText calls in loadVariable
        // would fire their modify events.
        addListeners();
        updateSelections();
        return parent;
    }

    /**
     * Builds a nested two-column composite with a text field and a toolbar button. The button
     * opens the expression editor bound to that text. Only the Text is returned, so callers keep
     * no reference to the button.
     */
    private Text createExpressionField(Composite composite) {
        Composite compo = new Composite(composite, SWT.NONE);
        GridLayout layout = new GridLayout(2, false);
        layout.marginWidth = 0;
        layout.marginHeight = 0;
        compo.setLayout(layout);
        compo.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false));

        Text text = new Text(compo, SWT.BORDER);
        text.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false));

        ToolBar tb = new ToolBar(compo, SWT.RIGHT | SWT.FLAT);
        ToolItem ti = new ToolItem(tb, SWT.NONE);

        ti.setImage(ReportingCorePlugin
                .getImage(ImageKey.EXPRESSION_EDITOR.name()));
        ti.addSelectionListener(new VariableExpressionEditListener(
                this, text));
        return text;
    }

    private void populateValueTypes(Combo valuesCombo) {
        String selected;
        // Falls back to java.lang.String's class name when the variable has no value class. The
        // combo is editable, so a name that is not in the list still shows.
        if (variable.getValueClassName() != null)
            selected = variable.getValueClassName();
        else
            selected = Type.STRING.getTypeClass().getName();
        Type[] types = Type.values();
        for (int i = 0; i < types.length; i++) {
            Type type = types[i];
            // The class name serves as item text and data key, and the Class object is the data.
            valuesCombo.add(type.getTypeClass().getName());
            valuesCombo.setData(type.getTypeClass().getName(), type
                    .getTypeClass());
        }

        // The text is set before the listeners are added, so the starting value does not trigger
        // them.
        valuesCombo.setText(selected);
        valuesCombo.addModifyListener(new ComboTextListener(this, valuesCombo));
        valuesCombo.addSelectionListener(new ClassSelectionListener(this,
                valuesCombo));
    }

    private GridData createFillLayoutData() {
        return new GridData(GridData.FILL_HORIZONTAL);
    }

    /**
     * The name field is left out, so it stays editable and can re-enable everything once a valid
     * name is typed.
     */
    private void setFieldsEnabled(boolean enabled) {
        setOkEnabled(enabled);
        expressionText.setEnabled(enabled);
        calculationTypeCombo.setEnabled(enabled);
        calculationScopeCombo.setEnabled(enabled);
        incrementScopeCombo.setEnabled(enabled);
        // The initial-value field stays disabled while the reset scope equals
        // CalculationScope.DEFAULT, even when enabled is true.
        initialExpressionText.setEnabled(enabled
                && !(calculationScope.equals(CalculationScope.DEFAULT)));
        defaultValueText.setEnabled(enabled);
        valueTypeCombo.setEnabled(enabled);
    }

    private void populateCalculationTypes(Combo comboField) {
        CalculationTypes[] types = CalculationTypes.values();
        for (int i = 0; i < types.length; i++) {
            comboField.add(types[i].getCaption());
            // Captions are the keys, and the enum constants are the data. selectCalculationType
            // later matches these constants by identity.
            comboField.setData(types[i].getCaption(), types[i]);
        }
    }

    private Variable getVariable() {
        return variable;
    }

    private void populateCalculationScopes(Combo calculationScopeCombo) {
        // DEFAULT is always the first item, whatever the template or data set holds.
        addScopeItem(calculationScopeCombo, CalculationScope.DEFAULT);
        CalculationScope[] scopes = template.getScopes()
                .getCalculationScopes();

        // report templates
        if (dataSet == null) {
            // Without a data set, every template scope is listed, grouping or not; both branches
            // add the same way.
            for (int i = 0; i < scopes.length; i++) {
                if (scopes[i] instanceof GroupingScope) {
                    calculationScopeCombo.add(scopes[i].getName());
                    calculationScopeCombo.setData(scopes[i].getName(), scopes[i]);
                } else {
                    calculationScopeCombo.add(scopes[i].getName());
                    calculationScopeCombo.setData(scopes[i].getName(), scopes[i]);
                }
            }
            return;
        }

        // With a data set, grouping scopes are dropped and the data set's sub-dataset groups are
        // added instead. Example: template scopes R (plain) and G (grouping), plus one group S,
        // give the items DEFAULT, R, S.
        for (int i = 0; i < scopes.length; i++) {
            if (!(scopes[i] instanceof GroupingScope)) {
                calculationScopeCombo.add(scopes[i].getName());
                calculationScopeCombo.setData(scopes[i].getName(), scopes[i]);
            }
        }

        for (Iterator iterator = dataSet.getSubDatasetGroups().iterator(); iterator
                .hasNext();) {
            ISubDatasetGroup group = (ISubDatasetGroup) iterator.next();
            calculationScopeCombo.add(group.getName());
            // A new scope object is made on each population. selectCalculationScope therefore
            // matches by name and not by identity.
            calculationScopeCombo.setData(group.getName(), new CalculationScope(
                    group.getName(), 5));
        }

    }

    private void populateIncrementScopes(Combo incrementScopeField) {
        // Mirrors populateCalculationScopes: DEFAULT first, then all template increment scopes
        // without a data set. With one, the non-grouping scopes come first, followed by one new
        // IncrementScope per sub-dataset group.
        incrementScopeField.add(IncrementScope.DEFAULT.getName());
        incrementScopeField.setData(IncrementScope.DEFAULT.getName(),
                IncrementScope.DEFAULT);
        IncrementScope[] scopes = template.getScopes()
                .getIncrementScopes();
        // report templates
        if (dataSet == null) {
            for (int i = 0; i < scopes.length; i++) {
                if (scopes[i] instanceof GroupingIncrementScope) {
                    incrementScopeField.add(scopes[i].getName());
                    incrementScopeField.setData(scopes[i].getName(), scopes[i]);
                } else {
                    incrementScopeField.add(scopes[i].getName());
                    incrementScopeField.setData(scopes[i].getName(), scopes[i]);
                }
            }
            return;
        }
        for (int i = 0; i < scopes.length; i++) {
            if (!(scopes[i] instanceof GroupingIncrementScope)) {
                incrementScopeField.add(scopes[i].getName());
                incrementScopeField.setData(scopes[i].getName(), scopes[i]);
            }
        }
        for (Iterator iterator = dataSet.getSubDatasetGroups().iterator(); iterator
                .hasNext();) {
            ISubDatasetGroup group = (ISubDatasetGroup) iterator.next();
            incrementScopeField.add(group.getName());
            incrementScopeField.setData(group.getName(), new IncrementScope(
                    group.getName(), 5));
        }
    }

    @Override
    protected void okPressed() {
        // Replaces the field with a new object rather than changing the original. The static open
        // methods can then still read the old expressions from the variable they passed in.
        variable = new Variable(variable.getCollection(), nameText.getText(),
                new JasperExpression(language, expressionText.getText()),
                calculationScope, incrementScope, new JasperExpression(
                        language, initialExpressionText.getText()),
                calculationType);
        // The default value is copied only when the text differs from the message for TEXTS[10];
        // otherwise the new variable keeps whatever its constructor gave it.
        if (!defaultValueText.getText().equals(Messages.getString(TEXTS[10])))
            variable.setDefaultValue(defaultValueText.getText());
        // language, loaded from the variable's value class name, serves both as the value class
        // and as the first argument of each JasperExpression.
        variable.setValueClassName(language);
        super.okPressed();
    }

    /**
     * Selects the first item whose data is the very same CalculationTypes constant. If none
     * matches, the read-only combo is left without a selection.
     */
    private void selectCalculationType() {
        String[] items = calculationTypeCombo.getItems();
        for (int i = 0; i < items.length; i++) {
            String item = items[i];
            if (calculationTypeCombo.getData(item) == calculationType) {
                calculationTypeCombo.select(i);
                break;
            }
        }
    }

    private void updateSelections() {
        selectCalculationScope();
        selectIncrementScope();
        selectCalculationType();
        // Whitespace does not count. A name of three spaces trims to length 0, so all fields and
        // OK are disabled.
        boolean enabled = nameText.getText().trim().length() > 0;
        setFieldsEnabled(enabled);
        setOkEnabled(enabled);
    }

    private void selectCalculationScope() {
        String[] items = calculationScopeCombo.getItems();
        for (int i = 0; i < items.length; i++) {
            String item = items[i];
            // The cast requires every item's data to be a CalculationScope;
            // populateCalculationScopes guarantees this. Names are compared with equals, and the
            // first match wins.
            if (((CalculationScope) calculationScopeCombo.getData(item))
                    .getName().equals(calculationScope.getName())) {
                calculationScopeCombo.select(i);
                break;
            }
        }
    }

    private void selectIncrementScope() {
        String[] items = incrementScopeCombo.getItems();
        for (int i = 0; i < items.length; i++) {
            String item = items[i];
            // Same name-based lookup as selectCalculationScope, which also finds increment scopes
            // rebuilt from sub-dataset groups.
            if (((IncrementScope) incrementScopeCombo.getData(item))
                    .getName().equals(incrementScope.getName())) {
                incrementScopeCombo.select(i);
                break;
            }
        }
    }

    private void showDefaultMessage() {
        setMessage(Messages.getString(TEXTS[9]));
    }

    private void loadVariable(Variable aVariable) {
        nameText.setText(aVariable.getName());
        // These fields, not the combos, are what okPressed later reads when it builds the new
        // variable.
        calculationScope = aVariable.getCalculationScope();
        incrementScope = aVariable.getIncrementScope();
        calculationType = aVariable.getCalculationType();
        language = aVariable.getValueClassName();
        expressionText.setText(aVariable.getExpression().getText());
        initialExpressionText.setText(aVariable.getInitialExpression().getText());
    }

    private void addListeners() {
        // The verify listener from ColorUtil screens typed characters before they reach the name
        // text.
        nameText.addVerifyListener(ColorUtil.getNameVerifyListener());
        nameText.addModifyListener(new RefreshOnModifyListener(this));
        calculationScopeCombo.addModifyListener(new ScopeComboListener(
                this));
        incrementScopeCombo.addModifyListener(new IncrementScopeListener(
                this));
        calculationTypeCombo
                .addModifyListener(new CalculationTypeListener(this));
    }

    /**
     * Before the button bar exists, getButton returns null, so the state is kept in okEnabled for
     * createButtonsForButtonBar. Afterwards it goes straight to the button.
     */
    private void setOkEnabled(boolean enabled) {
        if (getButton(IDialogConstants.OK_ID) != null) {
            getButton(IDialogConstants.OK_ID).setEnabled(enabled);
        }
        else
            okEnabled = enabled;
    }

    private void setVariable(Variable aVariable) {
        variable = aVariable;
    }

    public static TypedIdentifierCommand openVariableDialog(
            Variable aVariable, ReportTemplate rt, IDataSet dataSet) {
        // The dialog's parent is the active workbench window's shell.
        VariableDialog dialog = new VariableDialog(PlatformUI.getWorkbench()
                .getActiveWorkbenchWindow().getShell(), rt, dataSet);
        dialog.setVariable(aVariable);
        int open = dialog.open();

        // Any return code other than Window.OK, such as cancel, yields null and no command.
        if (open == Window.OK) {
            // After OK, getVariable returns the new object built in okPressed, while aVariable is
            // still the one passed in. The assign and update commands receive the old and new
            // expressions from these two.
            TypedIdentifierCommand cmd = new TypedIdentifierCommand(dialog
                    .getVariable(), TEXTS[8]);
            cmd.add(new VariableCommand(dialog.getVariable(),
                    (ReportTemplate.Variables) dialog
                            .getVariable().getCollection()));
            cmd.add(ExpressionCommand.createAssignCommand(dialog
                    .getVariable(), aVariable.getExpression(), dialog
                    .getVariable().getExpression()));
            cmd.add(ExpressionCommand.createUpdateCommand(dialog
                    .getVariable(), aVariable.getInitialExpression(), dialog
                    .getVariable().getInitialExpression()));
            return cmd;
        }
        return null;
    }

    public static TypedIdentifierCommand openScopedVariableDialog(
            Variable aVariable, ReportTemplate rt, IDataSet dataSet) {
        VariableDialog dialog = new VariableDialog(PlatformUI.getWorkbench()
                .getActiveWorkbenchWindow().getShell(), rt, dataSet);
        dialog.setVariable(aVariable);
        int open = dialog.open();

        if (open == Window.OK) {
            TypedIdentifierCommand cmd = new TypedIdentifierCommand(dialog
                    .getVariable(), TEXTS[17]);
            // Unlike openVariableDialog, this swaps the original variable for the new one in its
            // collection. It carries the same precondition that the collection be a
            // ReportTemplate.Variables.
            cmd.add(new VariablesSwapCommand((ReportTemplate.Variables) aVariable
                    .getCollection(), aVariable, dialog.getVariable()));
            cmd.add(ExpressionCommand.createAssignCommand(dialog
                    .getVariable(), aVariable.getExpression(), dialog
                    .getVariable().getExpression()));
            cmd.add(ExpressionCommand.createUpdateCommand(dialog
                    .getVariable(), aVariable.getInitialExpression(), dialog
                    .getVariable().getInitialExpression()));
            return cmd;
        }
        return null;
    }

    final void updateOkState() {
        boolean valid = validateName();
        // A valid name clears the error and enables everything. An invalid one only disables OK
        // and leaves the fields as they were, with the error message already set by validateName.
        if (valid) {
            setErrorMessage(null);
            setFieldsEnabled(true);
            setOkEnabled(true);
        } else {
            setOkEnabled(false);
        }
    }

    private boolean validateName() {
        String variableName = nameText.getText();
        // The checks run in order and the first failure wins. For example, "1total" passes the
        // empty check and fails on its leading digit.
        if (variableName.length() == 0) {
            setErrorMessage("Enter the name of the variable.");
            return false;
        }
        if (!Character.isLetter(variableName.charAt(0))) {
            setErrorMessage("The name must start with a letter.");
            return false;
        }
        // Keeping the variable's current name is allowed. Only a different name is looked up, with
        // a case-sensitive equals comparison.
        if (!variableName.equals(variable.getName()) && isNameTaken(variableName)) {
            setErrorMessage("The name is already taken.");
            return false;
        }
        return true;
    }

    private boolean isNameTaken(String variableName) {
        // The search is over the template's variable collection, and any non-null match counts as
        // taken.
        Variable otherVariable = template.getVariables()
                .findByName(variableName);
        if (otherVariable != null) { // there is a variable with this name
            return true;
        }
        return false;
    }

    /**
     * Set by loadVariable, read by okPressed and selectCalculationType, and reachable by
     * same-package listeners.
     */
    CalculationTypes calculationType;

    Combo calculationTypeCombo;

    /**
     * Pending enable state for OK while the button does not yet exist. It starts as true.
     */
    private boolean okEnabled = true;

    Combo calculationScopeCombo;

    Combo incrementScopeCombo;

    private Combo valueTypeCombo;

    /**
     * Must be non-null once the form is built, because several methods call its equals or getName
     * without a check.
     */
    CalculationScope calculationScope;

    IncrementScope incrementScope;

    private final ReportTemplate template;

    /**
     * Starts as java.lang.String's class name, and loadVariable overwrites it.
     */
    String language = String.class.getName();

    /**
     * The variable being edited until okPressed replaces it with the newly built one.
     */
    private Variable variable;

    private Text nameText;

    private Text defaultValueText;

    private final IDataSet dataSet;

    private Text expressionText;

    Text initialExpressionText;

    // the texts are stored XOR-encoded and decoded once when the class loads
    static {
        String[] encoded = { "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "" };
        // Runs once when the class loads, before any static open method can read TEXTS. The
        // encoded array must not have more entries than TEXTS, or the copy would fail with an
        // ExceptionInInitializerError.
        for (int index = 0; index < encoded.length; index++) {
            char[] chars = encoded[index].toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int key;
                // The key repeats every five characters, so characters 0 and 5 use the same key.
                switch (i % 5) {
                    case 0:
                        key = 9;
                        break;
                    case 1:
                        key = 12;
                        break;
                    case 2:
                        key = 37;
                        break;
                    case 3:
                        key = 47;
                        break;
                    default:
                        key = 13;
                        break;
                }
                chars[i] = (char) (chars[i] ^ key);
            }
            // Interning makes equal decoded texts share one String instance.
            TEXTS[index] = new String(chars).intern();
        }
    }
}
