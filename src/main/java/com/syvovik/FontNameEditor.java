/*
 * Abstract combo editor for a font name, offering the font names from ColorUtil as items. Reading
 * and writing go through the IFont the subclass returns from getFontElement, which also serves as
 * the property element. The default is a string preference from the core plugin, flagged as a
 * default value.
 */
package com.syvovik;

import com.syvovik.core.gui.ColorUtil;
import com.syvovik.core.plugin.ReportingCorePlugin;
import com.syvovik.model.basic.IPropertyElement;
import com.syvovik.model.structure.IFont;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.StringPropertyValue;

import java.util.Map;

@Enabled
@Editable
@PreferenceKey(key = "net.sf.jasperreports.default.font.name")
public abstract class FontNameEditor<RE extends ReportElement> extends ComboPropertyEditor<RE> {

    private static final String[] texts = { decode(""), decode("") };

    // Restores a string literal that is stored XOR-encoded
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        // Each character is XORed with one of five keys chosen by its position modulo 5, so
        // positions 0 and 5 share a key; the result is interned.
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 65;
                    break;
                case 1:
                    key = 124;
                    break;
                case 2:
                    key = 96;
                    break;
                case 3:
                    key = 11;
                    break;
                default:
                    key = 111;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    public FontNameEditor() {
        super("Font", false, IFont.Properties.FONT_NAME);
    }

    @Override
    protected final String[] getItems() {
        return ColorUtil.getFontNames();
    }

    @Override
    protected final String getCategory() {
        // The category label is the second entry of texts.
        return texts[1];
    }

    @Override
    protected final StringPropertyValue getDefaultValue() {
        ReportingCorePlugin.getDefault().getStringPreference(getPreferenceKey());
        // The true flag marks the result as a default value, which isDefaultValue in the base
        // editor then reports.
        return new StringPropertyValue(ReportingCorePlugin.getDefault().getStringPreference(getPreferenceKey()),true);
    }

    protected abstract IFont getFontElement(RE element);

    @Override
    public final IPropertyElement getPropertyElement(RE element) {
        return getFontElement(element);
    }

    @Override
    public final void writeValue(RE element, StringPropertyValue value, Map<String, Object> parameters) {
        // The value is handed to the font element as is, with no check or conversion.
        getFontElement(element).setFontName(value);
    }

    @Override
    protected StringPropertyValue readValue(RE element) {
        return getFontElement(element).getFontName();
    }
}
