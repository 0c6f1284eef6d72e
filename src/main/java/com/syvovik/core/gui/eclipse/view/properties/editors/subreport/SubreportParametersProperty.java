/*
 * Edits the parameter map of a Subreport in the properties view, shown as a group with a read-only
 * summary field and a button that opens SubreportParametersListDialog. getValue and setValue read
 * and write the map on the element. applyValue loads the current map into the dialog and rewrites
 * the summary. onParametersSelected sends a confirmed dialog result back through updateValue.
 * createControl must run before applyValue or onParametersSelected, because it creates the widgets
 * and the dialog that both of them use.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.subreport;

import com.syvovik.core.gui.eclipse.view.properties.BasePropertyEditor;
import com.syvovik.core.plugin.ReportingCorePlugin;
import com.syvovik.model.expressions.JasperExpression;
import com.syvovik.model.structure.basic.Subreport;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Text;

public class SubreportParametersProperty extends
        BasePropertyEditor<Subreport, Map<String, JasperExpression>> {

    /**
     * Read-only field holding the summary line that applyValue writes; it stays null until
     * createControl runs.
     */
    private Text summaryText;
    private Button browseButton;

    /**
     * Created in createControl with the plugin shell, and kept loaded with the current map by
     * applyValue so the dialog opens on the element's parameters.
     */
    SubreportParametersListDialog parametersDialog = null;
    /**
     * Filled once by the static block below: index 4 titles the group, index 3 labels the button,
     * and indexes 1 and 2 build the summary text.
     */
    private static final String[] labels;

    static {
        // XOR-decode the label strings.
        String[] encoded = { "", "", "", "", "" };
        // Same length as encoded, so each label keeps its array position.
        String[] decoded = new String[encoded.length];
        for (int n = 0; n < encoded.length; n++) {
            char[] result = encoded[n].toCharArray();
            int index = 0;
            while (index < result.length) {
                // Each character is XORed with one of five constants chosen by its index modulo 5;
                // for example, index 7 gives 7 % 5 = 2 and uses 62.
                switch (index % 5) {
                    case 0:
                        result[index] ^= 31;
                        break;
                    case 1:
                        result[index] ^= 69;
                        break;
                    case 2:
                        result[index] ^= 62;
                        break;
                    case 3:
                        result[index] ^= 16;
                        break;
                    default:
                        result[index] ^= 125;
                        break;
                }
                index++;
            }
            // Interning makes equal labels share one String instance.
            decoded[n] = new String(result).intern();
        }
        labels = decoded;
    }

    /**
     * Create a new instance of this class.
     */
    public SubreportParametersProperty() {
        super("Subreport parameters", 139);
    }

    @Override
    public Control createControl(Composite parent) {
        /*
         * Create composite.
         */
        Group container = new Group(parent, SWT.NONE);
        container.setText(labels[4]);
        container.setLayout(new GridLayout());

        /*
         * Create composite to hold text field and button.
         */
        Composite composite = new Composite(container, SWT.NONE);
        // Two columns of unequal width, so the text field can stretch while the button keeps its
        // own width; zero margins and spacing make the two sit flush inside the group.
        GridLayout compositeLayout = new GridLayout(2, false);
        compositeLayout.marginWidth = 0;
        compositeLayout.marginHeight = 0;
        compositeLayout.horizontalSpacing = 0;
        compositeLayout.verticalSpacing = 0;
        composite.setLayout(compositeLayout);
        composite.setLayoutData(new GridData(GridData.FILL_BOTH));

        /*
         * Create summary text widget.
         */
        summaryText = new Text(composite, SWT.BORDER | SWT.READ_ONLY);
        summaryText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL
                | GridData.VERTICAL_ALIGN_FILL));

        /*
         * Browse button for parameter list dialog.
         */
        browseButton = new Button(composite, SWT.NONE);
        browseButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL
                | GridData.VERTICAL_ALIGN_FILL));
        browseButton.setText(labels[3]);

        /*
         * Parameters dialog.
         */
        parametersDialog = new SubreportParametersListDialog(ReportingCorePlugin.getShell());

        /*
         * Register listeners.
         */
        registerListeners();

        // The outer group is returned so the caller can place the whole editor as one control.
        return container;
    }

    private void registerListeners() {
        // A click on the button runs onParametersSelected.
        browseButton.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                onParametersSelected();
            }
        });
    }

    final void onParametersSelected() {
        // Only an OK result changes anything; cancelling the dialog leaves the element's map as it
        // was.
        if (parametersDialog.open() == Dialog.OK) {
            Map<String, JasperExpression> parameters = parametersDialog.getParameters();
            // The value passed on is a new HashMap with the same entries, so later changes to the
            // dialog's own map do not alter it.
            updateValue(new HashMap<String, JasperExpression>(parameters));
        }
    }

    @Override
    public Map<String, JasperExpression> getValue(Subreport element) {
        return element.getParameters();
    }

    @Override
    public void setValue(Subreport element, Map<String, JasperExpression> value, Map<String, Object> context) {
        // Stores the map reference as given; the context argument is not used here.
        element.setParameters(value);
    }

    @Override
    public void deactivate() {
        // No code.
    }

    /**
     * value must not be null, since size() is called on it. Example: a map with 3 entries sets the
     * text to "3" followed by labels[2]. An empty map sets labels[1] and, when
     * SubreportParametersListDialog.debugLevel is nonzero, falls through and replaces that with
     * "0" followed by labels[2].
     */
    @Override
    public void applyValue(Map<String, JasperExpression> value) {
        /* Set parameters for dialog. */
        parametersDialog.setParameters(value);

        /* Update summary text. */
        if (value.size() == 0) {
            summaryText.setText(labels[1]);
            if (SubreportParametersListDialog.debugLevel == 0) {
                return;
            }
        }
        summaryText.setText(value.size() + labels[2]);
    }
}
