/*
 * Dialog for choosing a parameter declared in a data set and giving it an expression. The dialog
 * area lists the data set's parameters in a read-only combo next to an expression field. okPressed
 * writes the name and expression into the parameter passed to the constructor, or into a new
 * ParameterElement when none was given, and callers fetch it afterwards with getParameter. A
 * parameter passed in pre-fills both fields, so the same dialog edits as well as creates.
 */
package com.syvovik;

import com.syvovik.core.gui.DebugFlags;
import com.syvovik.model.data.IDataSet;
import com.syvovik.model.expressions.JasperExpression;
import com.syvovik.model.structure.IParameterElement;
import com.syvovik.model.structure.IReportParameter;
import com.syvovik.model.structure.TypedIdentifier;
import com.syvovik.model.structure.impl.ParameterElement;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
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

public class ParameterSelectionDialog extends TitleAreaDialog {

    private IDataSet dataSet;
    /**
     * Null when the dialog creates a parameter and replaced only in okPressed, so after a cancel
     * getParameter still returns null.
     */
    private IParameterElement parameter;

    private Button cancelButton;
    private Combo parameterCombo;
    private Label label;
    Text expressionText;
    Button useNameButton;

    private static final String[] texts = { decode(""), decode(""), decode(""), decode(""), decode(""),
            decode(""), decode("") };

    // Restores a string literal that is stored XOR-encoded
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        // Each character is XORed with one of five keys chosen by its position modulo 5, and the
        // decoded text is interned.
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 125;
                    break;
                case 1:
                    key = 104;
                    break;
                case 2:
                    key = 112;
                    break;
                case 3:
                    key = 114;
                    break;
                default:
                    key = 61;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    public ParameterSelectionDialog(Shell parentShell, IDataSet dataSet) {
        this(parentShell, dataSet, null);
    }

    public ParameterSelectionDialog(Shell parentShell,IDataSet dataSet, IParameterElement parameter) {
        super(parentShell);
        this.dataSet = dataSet;
        this.parameter = parameter;
    }

    @Override
    protected Control createDialogArea(Composite parent) {
        boolean enabled = FeatureFlags.enabled;
        Composite root = (Composite) super
                .createDialogArea(parent);

        Composite composite_1 = new Composite(root, SWT.NONE);
        composite_1.setLayoutData(new GridData(GridData.FILL_BOTH));
        GridLayout gridLayout = new GridLayout();
        gridLayout.marginTop = 5;
        gridLayout.marginRight = 5;
        gridLayout.marginLeft = 5;
        gridLayout.marginBottom = 5;
        // Three columns: a label and a combo spanning two cells, then an empty cell, the check
        // button and another empty cell, then a label, the expression text and a button.
        gridLayout.numColumns = 3;
        composite_1.setLayout(gridLayout);

        label = new Label(composite_1, SWT.NONE);
        label.setText(texts[2]);

        parameterCombo = new Combo(composite_1, SWT.BORDER | SWT.READ_ONLY);
        parameterCombo.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true,
                false, 2, 1));

        new Label(composite_1, SWT.NONE);

        useNameButton = new Button(composite_1, SWT.CHECK);
        useNameButton.setSelection(true);
        useNameButton.setText(texts[4]);
        new Label(composite_1, SWT.NONE);
        new Label(composite_1, SWT.NONE).setText(texts[0]);

        expressionText = new Text(composite_1, SWT.BORDER);
        expressionText.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true,
                false));
        cancelButton = new Button(composite_1, SWT.NONE);
        cancelButton.setText(texts[1]);

        Label label_1 = new Label(root, SWT.HORIZONTAL | SWT.SEPARATOR);
        label_1
                .setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false,
                        false));
        setTitle(texts[3]);
        // populateFields writes into the combo and text built above, so it can only run after they
        // exist.
        populateFields();
        attachListeners();
        if (DebugFlags.enabled)
            FeatureFlags.enabled = !enabled;
        return root;
    }

    private void populateFields(){
        fillParameters(true);
        if (parameter!=null){
            // Edit mode shows the existing name and its expression's text; the parameter must
            // already hold a non-null expression.
            parameterCombo.setText(parameter.getName());
            expressionText.setText(parameter.getExpression().getText());
        }
    }

    void fillParameters(boolean force){
        boolean enabled = FeatureFlags.enabled;
        // Clearing first lets this run again without duplicating entries.
        parameterCombo.removeAll();
        for (TypedIdentifier identifier:dataSet.getDeclarations().getParameters().getParameterList()){
            // Every declared parameter must be an IReportParameter, since the cast throws
            // ClassCastException otherwise.
            IReportParameter param = (IReportParameter) identifier;
            // A built-in parameter is skipped only when force is false and FeatureFlags.enabled
            // was false on entry; populateFields passes true, so built-ins are listed when the
            // dialog opens.
            if (param.isBuiltIn() && !force && !enabled)
                continue;
                parameterCombo.add(param.getName());
            }
    }

    private void attachListeners(){
        // The check button and the side button each get a handler built with the dialog itself.
        useNameButton.addSelectionListener(new RefreshListener(this));
        cancelButton.addSelectionListener(new ExpressionButtonListener(this));
    }

    @Override
    protected void createButtonsForButtonBar(Composite parent) {
        createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL,
                true);
        createButton(parent, IDialogConstants.CANCEL_ID,
                IDialogConstants.CANCEL_LABEL, false);
    }

    @Override
    protected Point getInitialSize() {
        // Fixed starting size of 408 by 281 pixels.
        return new Point(408, 281);
    }

    @Override
    protected void configureShell(Shell newShell) {
        super.configureShell(newShell);
        newShell.setText(texts[6]);
    }

    @Override
    protected void okPressed() {
        // An empty combo text shows an error and returns before super.okPressed, so the dialog
        // stays open.
        if (parameterCombo.getText().length()==0){
            setErrorMessage(texts[5]);
            return;
        }
        // Create mode gets its element here, so setExpression below always has a parameter to
        // write to.
        if (parameter==null)
            parameter=new ParameterElement();
        parameter.setName(parameterCombo.getText());
        setExpression(expressionText.getText());
        super.okPressed();
    }

    public IParameterElement getParameter() {
        return parameter;
    }

    private void setExpression(String expr) {
        // Wraps the field's raw text with JasperExpression.create and stores it on the parameter
        // that okPressed has already made non-null.
        JasperExpression e=JasperExpression.create(expr);
        parameter.setExpression(e);
    }
}
