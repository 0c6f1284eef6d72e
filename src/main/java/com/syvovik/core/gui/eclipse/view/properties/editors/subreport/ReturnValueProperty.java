/*
 * Provides a property-sheet editor for a Subreport's return values. createControl builds a group
 * with a read-only summary field and a browse button, and creates one ReturnValuesListDialog for
 * the template. Pressing the button opens that dialog; on OK the accepted list is stored back in
 * the dialog and a copy is passed to updateValue. getValue and setValue read and write the
 * Subreport's return values, and applyValue loads a list into the dialog and shows its count in
 * the summary field.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.subreport;

import com.syvovik.core.gui.eclipse.view.properties.BasePropertyEditor;
import com.syvovik.core.plugin.ReportingCorePlugin;
import com.syvovik.model.structure.basic.Subreport;
import com.syvovik.model.structure.subreport.ReturnValue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.window.Window;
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

/**
 * Property editor for return values - java based subreport.
 * 
 */
public class ReturnValueProperty extends
        BasePropertyEditor<Subreport, List<ReturnValue>> {

    /** Value text. */
    private Text summaryText;

    /** Browse button to open values data. */
    private Button browseButton;

    /** List dialog for the values. */
    ReturnValuesListDialog listDialog;

    /**
     * Constructor.
     */
    public ReturnValueProperty() {
        super("Return values", 138);
    }

    @Override
    public Control createControl(Composite parent) {
        // The group holds a two-column composite with zero margins and spacing, so the summary
        // field and button sit flush in one row.
        Group group = new Group(parent, SWT.NONE);
        group.setText(strings[3]);
        group.setLayout(new GridLayout());

        Composite cmp = new Composite(group, SWT.NONE);
        GridLayout gl = new GridLayout(2, false);
        gl.marginHeight = 0;
        gl.marginWidth = 0;
        gl.horizontalSpacing = 0;
        gl.verticalSpacing = 0;
        cmp.setLayout(gl);
        cmp.setLayoutData(new GridData(GridData.FILL_BOTH));

        this.summaryText = new Text(cmp,
                (SWT.READ_ONLY | SWT.BORDER));
        this.summaryText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL
                | GridData.VERTICAL_ALIGN_FILL));

        this.browseButton = new Button(cmp, SWT.NONE);
        this.browseButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL
                | GridData.VERTICAL_ALIGN_FILL));
        this.browseButton.setText(strings[4]);

        // One dialog is made per control and reused for every browse, so its list carries over
        // between openings.
        this.listDialog = new ReturnValuesListDialog(
                ReportingCorePlugin.getShell(), getTemplate());

        addListeners();
        return group;
    }

    /**
     * Add the listeners.
     */
    private void addListeners() {
        this.browseButton.addSelectionListener(new SelectionAdapter() {

            public void widgetSelected(SelectionEvent event) {
                editValues();
            }

        });
    }

    /**
     * Edit values.
     */
    final void editValues() {
        // open blocks until the dialog closes; any result other than OK passes nothing to
        // updateValue.
        int retCode = this.listDialog.open();
        if (retCode == Window.OK) {
            List<ReturnValue> rv = this.listDialog.getValues();
            // the next opening starts from what was accepted, also before the view refreshes
            this.listDialog.setValues(rv);

            // pass a copy of the values
            updateValue(new ArrayList<ReturnValue>(rv));
        }
    }

    @Override
    public void deactivate() {
    }

    @Override
    public List<ReturnValue> getValue(Subreport object) {
        // The list is returned as getReturnValues gives it; this method makes no copy.
        return object.getReturnValues();
    }

    @Override
    public void setValue(Subreport object, List<ReturnValue> value,
            Map<String, Object> map) {
        // The list goes straight to the Subreport, and the map argument is not read.
        object.setReturnValues(value);
    }

    @Override
    public void applyValue(List<ReturnValue> values) {
        // update the dialog's list
        this.listDialog.setValues(values);

        // An empty list shows the empty-state text; with controlFlag zero that stays, otherwise it
        // is replaced by the count text below.
        if (values.size() == 0) {
            this.summaryText.setText(strings[1]);

            if (SubreportParametersListDialog.controlFlag == 0) {
                return;
            }
        }

        // The summary is the list size followed by a suffix text, so three values show as 3 plus
        // that suffix.
        this.summaryText.setText(new StringBuilder(String.valueOf(values.size()))
                .append(strings[2]).toString());
    }

    /**
     * Texts by index: 1 for an empty list, 2 the count suffix, 3 the group caption, 4 the button
     * label.
     */
    private static final String[] strings;

    static {
        String[] encoded = {"", "", "", "", "PxV"};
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
            // The key repeats every five positions; position 6 gives 6 % 5 = 1 and key 86,
            // matching position 1.
            switch (index % 5) {
                case 0:
                    key = 126;
                    break;
                case 1:
                    key = 86;
                    break;
                case 2:
                    key = 120;
                    break;
                case 3:
                    key = 29;
                    break;
                default:
                    key = 57;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
            index++;
        } while (index < chars.length);
        // Interning makes equal decoded texts share one instance.
        return new String(chars).intern();
    }

}
