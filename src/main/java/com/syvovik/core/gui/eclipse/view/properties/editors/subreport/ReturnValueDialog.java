/*
 * Shows a modal dialog for creating or editing a report return value. createDialogArea builds a
 * two-column form with an editable name combo, read-only variable and calculation combos and a
 * value text field, then fills them from the template's dataset and from any existing ReturnValue.
 * Editing the name or picking a variable reruns validate, which sets the error message and enables
 * or disables OK. okPressed copies the four fields into the given ReturnValue, or into a new one
 * when none was given, and getReturnValue returns it. Texts come from a static table decoded once
 * at class load, and several branches also read the shared
 * SubreportParametersListDialog.controlFlag.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.subreport;

import com.syvovik.model.structure.ReportTemplate;
import com.syvovik.model.structure.TypedIdentifier;
import com.syvovik.model.structure.Variable;
import com.syvovik.model.structure.subreport.Calculation;
import com.syvovik.model.structure.subreport.ReturnValue;

import java.util.Iterator;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Dialog to edit/create return value.
 * 
 */
public class ReturnValueDialog extends TitleAreaDialog {

    /** Return value. */
    private ReturnValue returnValue = null;

    /** Report template. */
    private ReportTemplate template;

    /** Name combo. */
    private Combo nameCombo;

    /** Variable combo. */
    private Combo variableCombo;

    /** Calculation combo. */
    private Combo calculationCombo;

    /** Value text field. */
    private Text valueText;

    /** Ok button. */
    private Button okButton;

    /**
     * Constructor.
     * @param parentShell parent shell
     * @param returnValue return value
     * @param template report template
     */
    public ReturnValueDialog(Shell parentShell, ReturnValue returnValue,
            ReportTemplate template) {
        super(parentShell);
        // A null value means a new ReturnValue is created on OK, while a non-null one is changed
        // in place by okPressed.
        this.returnValue = returnValue;
        this.template = template;
    }

    /**
     * @return the returnValue
     */
    public ReturnValue getReturnValue() {
        // Returns the constructor's object, or the instance made in okPressed when it started
        // null; after a cancel with a null start it stays null.
        return returnValue;
    }

    @Override
    protected Control createDialogArea(Composite parent) {
        // The form sits in its own composite inside the parent's area, so it can use a two-column
        // grid with a 5-pixel margin on each side.
        Composite root = (Composite) super.createDialogArea(parent);

        Composite cmp = new Composite(root, SWT.NONE);
        GridData gd = new GridData(GridData.FILL_BOTH);
        cmp.setLayoutData(gd);

        GridLayout gl = new GridLayout();
        gl.marginTop = 5;
        gl.marginRight = 5;
        gl.marginLeft = 5;
        gl.marginBottom = 5;
        gl.numColumns = 2;

        cmp.setLayout(gl);

        // Each row is a label in column one and a control that fills column two horizontally; the
        // name combo is editable, so a name can be typed freely.
        Label label = new Label(cmp, SWT.NONE);
        label.setText(strings[5]);

        this.nameCombo = new Combo(cmp, SWT.NONE);
        gd = new GridData(SWT.FILL, SWT.CENTER, true, false);
        this.nameCombo.setLayoutData(gd);

        label = new Label(cmp, SWT.NONE);
        label.setText(strings[3]);

        // Read-only, so a variable can only be picked from the names populateFields adds.
        this.variableCombo = new Combo(cmp, SWT.READ_ONLY);
        gd = new GridData(SWT.FILL, SWT.CENTER, true, false);
        this.variableCombo.setLayoutData(gd);

        label = new Label(cmp, SWT.NONE);
        label.setText(strings[1]);

        this.calculationCombo = new Combo(cmp, SWT.READ_ONLY);
        gd = new GridData(SWT.FILL, SWT.CENTER, true, false);
        this.calculationCombo.setLayoutData(gd);

        label = new Label(cmp, SWT.NONE);
        label.setText(strings[2]);

        this.valueText = new Text(cmp, SWT.BORDER);
        gd = new GridData(SWT.FILL, SWT.CENTER, true, false);
        this.valueText.setLayoutData(gd);

        // The message tells creating apart from editing; with controlFlag nonzero, creating shows
        // the same message as editing.
        setTitle(strings[0]);
        if (this.returnValue == null) {
            setMessage(strings[4]);

            if (SubreportParametersListDialog.controlFlag != 0) {
                setMessage(strings[6]);
            }
        } else {
            setMessage(strings[6]);
        }

        // Fields are filled before listeners are attached, so setting the initial name text
        // doesn't call validate while okButton is still null, since JFace creates the button bar
        // after the dialog area.
        populateFields();
        addListeners();

        return root;
    }

    /**
     * Add listeners.
     */
    private void addListeners() {
        // Only a variable selection or a name edit revalidates; changes to the calculation or
        // value field don't affect the OK button.
        this.variableCombo.addSelectionListener(new SelectionAdapter() {

            @Override
            public void widgetSelected(SelectionEvent e) {
                validate();
            }

        });

        this.nameCombo.addModifyListener(new ModifyListener() {

            @Override
            public void modifyText(ModifyEvent e) {
                validate();
            }

        });
    }

    /**
     * Populate fields.
     */
    private void populateFields() {

        // only the non system variables are allowed.

        // populate variablecombo
        int i = SubreportParametersListDialog.controlFlag;
        Iterator<?> iterator = template.getDataset().getVariables().getIdentifiers().iterator();
        // with the flag set, the first element is taken before the check
        boolean unchecked = i != 0;
        while (unchecked || iterator.hasNext()) {
            unchecked = false;
            TypedIdentifier identifier = (TypedIdentifier) iterator.next();

            if (!(identifier instanceof Variable)) {
                continue;
            }

            Variable variable = (Variable) identifier;
            if (variable.isSystem()) {
                continue;
            }

            // Names are added in the dataset's iteration order, with no duplicate check.
            this.variableCombo.add(identifier.getName());
        }

        // populate the calculation combo
        Calculation[] calculations = Calculation.values();
        int index = 0;
        unchecked = i != 0;
        while (unchecked || index < calculations.length) {
            unchecked = false;
            Calculation calculation = calculations[index];

            calculationCombo.add(calculation.getCaption());
            // The caption is also the data key, so okPressed can map the shown caption back to its
            // Calculation through getData.
            calculationCombo.setData(calculation.getCaption(), calculation);
            index++;
        }

        // if the return value is null then do not continue function further
        if (this.returnValue == null) {
            // but set the default
            this.calculationCombo.setText(Calculation.NOTHING.getCaption());
            return;
        }

        // Each stored part is copied only when non-null, so a missing part leaves its field as
        // populated above.
        if (this.returnValue.getVariable() != null) {
            this.variableCombo.setText(this.returnValue.getVariable());
        }

        if (this.returnValue.getCalculation() != null) {
            this.calculationCombo
                    .setText(this.returnValue.getCalculation().getCaption());
        }

        if (this.returnValue.getName() != null) {
            this.nameCombo.setText(this.returnValue.getName());
        }

        // Without a stored value text the method ends here, so the controlFlag override of the
        // calculation below applies only when a value exists.
        if (this.returnValue.getValue() == null) {
            return;
        }

        this.valueText.setText(this.returnValue.getValue());

        if (i != 0) {
            this.calculationCombo.setText(Calculation.NOTHING.getCaption());
        }
    }

    /**
     * Validate the data.
     */
    final void validate() {
        // The name is checked before the variable, so when both are empty the name error is shown.
        // With controlFlag zero the first failure returns and leaves OK disabled; otherwise
        // control falls through to the last two lines.
        int i = SubreportParametersListDialog.controlFlag;
        if (nameCombo.getText().length() == 0) {
            setErrorMessage(strings[7]);
            okButton.setEnabled(false);

            if ((i == 0)) {
                return;
            }
        }

        if (variableCombo.getText().length() == 0) {
            setErrorMessage(strings[8]);
            okButton.setEnabled(false);

            if ((i == 0)) {
                return;
            }
        }
        setErrorMessage(null);
        okButton.setEnabled(true);
    }

    @Override
    protected void okPressed() {
        // The ReturnValue is created only here, so a cancelled create leaves getReturnValue null.
        if (returnValue == null) {
            returnValue = new ReturnValue();
        }

        // All fields are copied as text except the calculation, which is looked up by its shown
        // caption in the data map filled in populateFields; a caption with no key gives null.
        returnValue.setName(nameCombo.getText());

        // get the selected variable from combo field
        returnValue.setVariable(variableCombo.getText());

        // get the data from calculation combo.
        returnValue.setCalculation((Calculation) calculationCombo
                .getData(calculationCombo.getText()));

        // get the data from value text field
        returnValue.setValue(valueText.getText());

        // The model is updated before the dialog closes, so a caller reading getReturnValue after
        // open returns sees the edits.
        super.okPressed();
    }

    @Override
    protected void createButtonsForButtonBar(Composite parent) {
        // Kept in a field because validate enables and disables it.
        okButton = createButton(parent, IDialogConstants.OK_ID,
                IDialogConstants.OK_LABEL, true);

        createButton(parent, IDialogConstants.CANCEL_ID,
                IDialogConstants.CANCEL_LABEL, false);

        // A new value starts with OK disabled, and validate then sets the state from the current
        // fields; an edited value with an empty name is disabled as well.
        if (this.returnValue == null) {
            okButton.setEnabled(false);
        }

        validate();
    }

    @Override
    protected void configureShell(Shell newShell) {
        super.configureShell(newShell);
        // The window title uses the same string as the title area.
        newShell.setText(strings[0]);
    }

    @Override
    protected Point getInitialSize() {
        // A fixed 350 by 280 pixel start size replaces the size JFace would compute.
        return new Point(350, 280);
    }

    /**
     * Texts by index: 0 the title, 1 to 3 and 5 the row labels, 4 and 6 the create and edit
     * messages, 7 and 8 the name and variable errors.
     */
    private static final String[] strings;

    static {
        // Each entry is decoded once at class load, so this array's order must match the indexes
        // used above.
        String[] encoded = {"", "", "", "", "", "", "", "", ""};
        String[] decoded = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++) {
            decoded[index] = decode(encoded[index]);
        }
        strings = decoded;
    }

    /**
     * Decodes a string by xor-ing each character with a five-value key.
     * @param value encoded string
     * @return decoded, interned string
     */
    private static String decode(String value) {
        // Empty input returns at once, because the do-while below would otherwise touch index 0 of
        // an empty array.
        if (value.length() == 0) return value;
        char[] chars = value.toCharArray();
        int index = 0;
        // the first character is decoded before the length is checked
        do {
            int key;
            // The key repeats every five positions; position 7 gives 7 % 5 = 2 and key 118. XOR
            // undoes itself, so applying the same key again gives back the input.
            switch (index % 5) {
                case 0:
                    key = 74;
                    break;
                case 1:
                    key = 4;
                    break;
                case 2:
                    key = 118;
                    break;
                case 3:
                    key = 124;
                    break;
                default:
                    key = 32;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
            index++;
        } while (index < chars.length);
        // Interning makes equal decoded texts share one instance.
        return new String(chars).intern();
    }

}
