/*
 * Edits a child element's key through a multi-line text field. createControl builds a two-column
 * container holding a "Key" label and the text field. Every modification of the text is pushed to
 * updateValue. applyValue writes a model value back into the field. getValue and setValue go
 * through the element's getKey and setKey. applyValue depends on keyText, so createControl must
 * run first.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.common;

import com.syvovik.core.gui.eclipse.view.properties.BasePropertyEditor;
import com.syvovik.core.gui.eclipse.view.properties.WidgetFactory;
import com.syvovik.model.structure.ChildReportElement;

import java.util.Map;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

public class ElementKeyProperty extends BasePropertyEditor<ChildReportElement, String> {
    /**
     * Stays null until createControl runs, so applyValue before then throws NullPointerException.
     */
    Text keyText = null;
    private static final String[] STRINGS;

    static {
        // Decodes the XOR-obfuscated string constants.
        String[] encoded = {"", ""};
        String[] decoded = new String[encoded.length];
        for (int n = 0; n < encoded.length; n++) {
            char[] chars = encoded[n].toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int key;
                // Same five-step key cycle as the other editors, with different keys. For example,
                // i = 4 gives the default key 4.
                switch (i % 5) {
                    case 0:
                        key = 82;
                        break;
                    case 1:
                        key = 96;
                        break;
                    case 2:
                        key = 82;
                        break;
                    case 3:
                        key = 8;
                        break;
                    default:
                        key = 4;
                        break;
                }
                chars[i] = (char) (chars[i] ^ key);
            }
            decoded[n] = new String(chars).intern();
        }
        STRINGS = decoded;
    }

    public ElementKeyProperty() {
        // Passes the label "Key" and the numeric argument 90 to BasePropertyEditor.
        super("Key", 90);
    }

    @Override
    public Control createControl(Composite parent) {
        Composite container = WidgetFactory.createTwoColumnComposite(parent);
        WidgetFactory.createLabel(container, "Key");
        keyText = WidgetFactory.createMultiLineText(container);
        // Modify events fire on each keystroke, so every intermediate text is sent to updateValue.
        // Text.setText in applyValue also raises a modify event, so it feeds the same text back
        // through this listener.
        keyText.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent event) {
                ElementKeyProperty.this.updateValue(ElementKeyProperty.this.keyText.getText());
            }
        });
        return container;
    }

    /**
     * Text.setText rejects null with IllegalArgumentException, so a null key from the model cannot
     * be applied as is.
     */
    @Override
    public void applyValue(String text) {
        keyText.setText(text);
    }

    /**
     * Left empty. The field's listener is attached to the widget itself, and SWT disposes the
     * widget along with its parent.
     */
    @Override
    public void deactivate() {
    }

    @Override
    public String getValue(ChildReportElement element) {
        return element.getKey();
    }

    /**
     * The map argument is not used. The value is stored on the element unchanged, including an
     * empty string.
     */
    @Override
    public void setValue(ChildReportElement element, String value, Map<String, Object> map) {
        element.setKey(value);
    }
}
