/*
 * Shows a dialog that prompts for the values of a report's non-system parameters that are marked
 * for prompting. The constructor picks those parameters, and createDialogArea builds one prompt
 * control for each, in the same order. Pressing OK first checks every control. If any is invalid,
 * the dialog stays open with an error message; otherwise the non-null values are stored by
 * parameter name and the dialog closes. Callers read the result through getValues after the dialog
 * returns.
 */
package com.syvovik.core.shared.ui.parameters;

import com.syvovik.core.BannerStyle;
import com.syvovik.core.plugin.ReportingCorePlugin;
import com.syvovik.model.structure.IReportParameter;
import com.syvovik.model.structure.ReportTemplate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class ParametersPromptDialog extends TitleAreaDialog {

    private List<IReportParameter> reportParameters = new ArrayList<IReportParameter>();
    /**
     * Filled only when the dialog area is created, so it is empty until the dialog is opened;
     * entry i is the control for entry i of reportParameters.
     */
    private List<IParameterToPrompt> parameterControls = new ArrayList<IParameterToPrompt>();
    /**
     * Filled only by a successful OK, so it stays empty if the dialog is cancelled.
     */
    private Map<String, Object> values = new HashMap<String, Object>();

    /**
     * Index 0 is the validation error, index 1 the title and index 2 the banner message.
     */
    private static final String[] TEXTS = { "A value marked red does not fit its parameter's type. Correct it or leave it empty.", "Report parameters",
            "Enter the values of the report's parameters. A parameter left empty takes its default value." };

    // Strings are stored XOR-masked and unmasked when the class is loaded.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 86;
                    break;
                case 1:
                    key = 46;
                    break;
                case 2:
                    key = 104;
                    break;
                case 3:
                    key = 118;
                    break;
                default:
                    key = 40;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    public ParametersPromptDialog(final Shell parentShell, final ReportTemplate.Parameters parameters) {
        super(parentShell);
        collectParameters(parameters);
    }

    private void collectParameters(ReportTemplate.Parameters parameters) {
        // Each element is cast, so a list entry that is not an IReportParameter throws
        // ClassCastException; a system parameter is skipped even if it is marked for prompting.
        for (Object element : parameters.getParameterList()) {
            IReportParameter param = (IReportParameter) element;
            if (!param.isSystemParameter() && param.isForPrompting()) {
                reportParameters.add(param);
            }
        }
    }

    @Override
    protected Control createDialogArea(Composite parent) {

        // The cast relies on TitleAreaDialog's dialog area being a Composite.
        Composite c = (Composite) super.createDialogArea(parent);
        Composite top = new Composite(c, SWT.BORDER);
        top.setLayout(new GridLayout(1, false));
        top.setLayoutData(new GridData(GridData.FILL_BOTH));

        for (IReportParameter param : reportParameters) {
            parameterControls.add(ParameterControlFactory.createPrompt(top, param));
        }

        top.layout();
        setMessage(TEXTS[2]);
        setTitle(TEXTS[1]);
        setTitleImage(ReportingCorePlugin.getImage(BannerStyle.DEFAULT_WIZBAN.name()));

        return c;
    }

    @Override
    protected void createButtonsForButtonBar(Composite parent) {
        // create OK and Cancel buttons by default
        createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
        createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
    }

    @Override
    protected void okPressed() {
        if (validateParameters()) {
            // Cleared so that entries from an earlier OK do not survive if the dialog is reopened.
            values.clear();
            for (IParameterToPrompt ptp : parameterControls) {
                Object value = ptp.getValue();
                // A prompt whose value is null leaves its name out of the map entirely rather than
                // mapping it to null.
                if (value != null) {
                    // If two parameters share a name, the later control's value replaces the
                    // earlier one.
                    values.put(ptp.getParameter().getName(), value);
                }
            }
            // Called only after values is filled, because this closes the dialog with the OK
            // return code.
            super.okPressed();
        } else {
            setErrorMessage(TEXTS[0]);
        }
    }

    private boolean validateParameters() {
        boolean valid = true;
        // validate every prompt, not stopping at the first invalid one
        for (IParameterToPrompt content : parameterControls) {
            if (!content.isValid()) {
                valid = false;
            }
        }
        return valid;
    }

    /**
     * Gets the parameters values which are set by user.
     * 
     * @return map containing Parameter name and its value set by user
     */
    public Map<String, Object> getValues() {
        // Returns the live map itself, so later changes by the caller or by another OK are seen by
        // both sides.
        return values;
    }

}
