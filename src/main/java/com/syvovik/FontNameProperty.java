/*
 * Property editor for the PDF font name of a report element's font. Subclasses supply the font
 * through getFont, and reading, writing and the property element all go through that font. The
 * options come from ColorUtil.getFontNames, and the default is built from a core plugin preference
 * looked up by getPreferenceKey.
 */
package com.syvovik;

import com.syvovik.core.gui.ColorUtil;
import com.syvovik.core.plugin.ReportingCorePlugin;
import com.syvovik.model.basic.IPropertyElement;
import com.syvovik.model.structure.IFont;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.StringPropertyValue;

import java.util.Map;

/**
 * Editable and Enabled take their defaults of true; FontKey must name its key explicitly.
 */
@Editable
@Enabled
@FontKey(fontKey = "net.sf.jasperreports.default.pdf.font.name")
public abstract class FontNameProperty<RE extends ReportElement> extends ComboPropertyEditor<RE> {

    /** masked texts, decoded on class initialization */
    private static final String[] TEXTS = { decode(""), decode("") };

    public FontNameProperty() {
        // The only option is the PDF font name property of IFont.
        super("PDF font", false, new Enum<?>[] { IFont.Properties.PDF_FONT_NAME });
    }

    @Override
    protected final String getDescription() {
        return TEXTS[0];
    }

    @Override
    protected final String[] getItems() {
        return ColorUtil.getFontNames();
    }

    protected abstract IFont getFont(RE element);

    /**
     * The font, not the report element itself, is returned as the element holding this property.
     */
    @Override
    public final IPropertyElement getPropertyElement(RE element) {
        return getFont(element);
    }
    
    @Override
    public final void setValue(RE element, StringPropertyValue value, Map<String, Object> options) {
        // The options map is not used; the value goes straight into the font.
        getFont(element).setPdfFontName(value);
    }

    @Override
    protected StringPropertyValue readValue(RE element) {
        IFont font = getFont(element);
        return font.getPdfFontName();
    }

    @Override
    protected final StringPropertyValue getDefaultValue() {
        // A new value is built from the current preference on each call, so a changed preference
        // takes effect the next time the default is asked for.
        return new StringPropertyValue(ReportingCorePlugin.getDefault().getPreference(getPreferenceKey()), true);
    }

    /** reverses the character masking of a stored text */
    private static String decode(String text) {
        // Uses the same index-mod-5 XOR scheme with its own masks, so index 3 uses 32; applying it
        // twice gives back the input.
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 5) {
            case 0:
                mask = 55;
                break;
            case 1:
                mask = 24;
                break;
            case 2:
                mask = 116;
                break;
            case 3:
                mask = 32;
                break;
            default:
                mask = 63;
                break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        return new String(chars).intern();
    }
}
