/*
 * Abstract combo editor for a font size, offering a fixed list of sizes while still letting the
 * user type one. On write the string is parsed into a NumberValue, and on read it is turned back
 * into a string, with the default flag carried both ways. All model access goes through the IFont
 * the subclass returns from getFontElement.
 */
package com.syvovik;

import com.syvovik.core.plugin.ReportingCorePlugin;
import com.syvovik.model.basic.IPropertyElement;
import com.syvovik.model.structure.IFont;
import com.syvovik.model.structure.NumberValue;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.StringPropertyValue;

import java.util.Map;

@Enabled
@Editable
@PreferenceKey(key = "net.sf.jasperreports.default.font.size")
public abstract class FontSizeEditor<RE extends ReportElement> extends ComboPropertyEditor<RE> {

    private static final String[] texts = { decode(""), decode("") };

    /**
     * Sixteen ascending sizes from 6 to 48 shown as items; because the combo is not read-only,
     * other sizes can be typed.
     */
    private static final String[] fontSizes= new String[] { "6", "8", "9", "10", "11", "12", "14", "16", "18",
            "20", "22", "24", "26", "28", "36", "48" };

    // Restores a string literal that is stored XOR-encoded
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        // Each character is XORed with a key picked by its position modulo 5, and the decoded text
        // is interned.
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 116;
                    break;
                case 1:
                    key = 100;
                    break;
                case 2:
                    key = 20;
                    break;
                case 3:
                    key = 27;
                    break;
                default:
                    key = 37;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    public FontSizeEditor() {
        super("Size", false, IFont.Properties.FONT_SIZE);
    }

    @Override
    protected final String[] getItems() {
        return fontSizes;
    }

    @Override
    protected final String getCategory() {
        return texts[1];
    }

    @Override
    protected final StringPropertyValue getDefaultValue() {
        // Reads the size preference as a string and flags the result as a default value.
        return new StringPropertyValue(ReportingCorePlugin.getDefault().getPreferenceStore().getString(getPreferenceKey()),true);
    }

    protected abstract IFont getFontElement(RE element);

    @Override
    public final IPropertyElement getPropertyElement(RE element) {
        return getFontElement(element);
    }

    @Override
    public final void writeValue(RE element, StringPropertyValue value, Map<String, Object> parameters) {
        try {
            if (value == null) {// nothing has been set - put null into model
                getFontElement(element).setFontSize((NumberValue) null);
                return;
            }
            // Example: "12" becomes NumberValue(12) with the value's default flag; "abc" or " 12"
            // throws NumberFormatException and ends in handleInvalidValue; "0" or "-3" parse but
            // fail the size check below.
            int size = Integer.parseInt(value.getValue());
            if (size < 1) {
                handleInvalidValue();
                return;
            }
            getFontElement(element).setFontSize(new NumberValue(Integer.valueOf(size), value.isDefault()));
        } catch (NumberFormatException nfe) {
            handleInvalidValue();
        }
    }

    @Override
    protected StringPropertyValue readValue(RE element) {
        // Expects the model's font size to hold an Integer; its text and default flag are copied
        // into the returned value.
        return new StringPropertyValue(((Integer) getFontElement(element).getFontSize().getValue()).toString(),getFontElement(element).getFontSize().isDefault());
    }
}
