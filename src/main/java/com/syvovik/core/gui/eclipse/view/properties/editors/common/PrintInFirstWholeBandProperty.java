/*
 * Edits a child element's "print in first whole band" flag through a single check button. The
 * button's label comes from the second entry of a string table. createControl returns the button
 * itself rather than a container. Toggling the button sends its selection state to updateValue.
 * applyValue mirrors a model value back onto the button. getValue and setValue delegate to the
 * element's isPrintInFirstWholeBand and setPrintInFirstWholeBand.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.common;

import com.syvovik.core.gui.eclipse.view.properties.BasePropertyEditor;
import com.syvovik.core.gui.eclipse.view.properties.WidgetFactory;
import com.syvovik.model.structure.ChildReportElement;

import java.util.Map;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class PrintInFirstWholeBandProperty extends BasePropertyEditor<ChildReportElement, Boolean> {
    /**
     * Set in createControl. applyValue before that throws NullPointerException.
     */
    Button printButton;
    private static final String[] STRINGS;

    static {
        // Decodes the XOR-obfuscated string constants.
        String[] encoded = {"", ""};
        String[] decoded = new String[encoded.length];
        for (int n = 0; n < encoded.length; n++) {
            char[] chars = encoded[n].toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int key;
                // Key cycle of period five. For example, i = 8 gives 8 % 5 = 3 and key 16.
                switch (i % 5) {
                    case 0:
                        key = 115;
                        break;
                    case 1:
                        key = 95;
                        break;
                    case 2:
                        key = 115;
                        break;
                    case 3:
                        key = 16;
                        break;
                    default:
                        key = 35;
                        break;
                }
                chars[i] = (char) (chars[i] ^ key);
            }
            decoded[n] = new String(chars).intern();
        }
        STRINGS = decoded;
    }

    public PrintInFirstWholeBandProperty() {
        super("Print in first whole band", 69);
    }

    @Override
    public Control createControl(Composite parent) {
        // The button text is the second table entry. The third argument, 2, is passed straight to
        // WidgetFactory.createCheckButton.
        printButton = WidgetFactory.createCheckButton(parent, STRINGS[1], 2);
        printButton.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent selectionEvent) {
                // getSelection returns a primitive boolean, which is boxed with Boolean.valueOf to
                // match the editor's Boolean value type.
                PrintInFirstWholeBandProperty.this.updateValue(Boolean.valueOf(PrintInFirstWholeBandProperty.this.printButton.getSelection()));
            }
        });
        return printButton;
    }

    @Override
    public Boolean getValue(ChildReportElement element) {
        return element.isPrintInFirstWholeBand();
    }

    /**
     * Unboxing a null flag throws NullPointerException. The map argument is not used.
     */
    @Override
    public void setValue(ChildReportElement element, Boolean printInFirstWholeBand, Map<String, Object> map) {
        element.setPrintInFirstWholeBand(printInFirstWholeBand.booleanValue());
    }

    /**
     * Unboxing here also throws NullPointerException on null. Button.setSelection does not raise a
     * selection event, so this does not loop back through the listener.
     */
    @Override
    public void applyValue(Boolean printInFirstWholeBand) {
        printButton.setSelection(printInFirstWholeBand.booleanValue());
    }

    @Override
    public void deactivate() {
    }
}
