/*
 * Edits the PDF encoding of a font that belongs to a report element, with each subclass supplying
 * that font through getFont. Reads, writes and the property element all go through that one font.
 * An unset value counts as the default, which comes from the core plugin's default for this
 * editor's preference key.
 */
package com.syvovik;

import com.syvovik.core.plugin.ReportingCorePlugin;
import com.syvovik.model.basic.IPropertyElement;
import com.syvovik.model.structure.IFont;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.StringPropertyValue;

import java.util.Map;

@Enabled
@Editable
@PropertyDefault(key="net.sf.jasperreports.default.pdf.encoding")
public abstract class ReportFontPropertyEditor<RE extends ReportElement> extends ComboTextEditor<RE> {

    public ReportFontPropertyEditor() {
        super("PDF encoding", IFont.Properties.PDF_FONT_ENCODING);
    }


    @Override
    protected final String getCategory() {
         // Index 1 of the strings built in the static block below names the category.
         return lookupStrings[1];
    }

    @Override
    protected final StringPropertyValue getDefaultValue() {
        // Built afresh on each call from the plugin's current default for getPreferenceKey.
        return new StringPropertyValue(ReportingCorePlugin.getDefault().getDefaultPropertyValue(this.getPreferenceKey()), true);
    }

    protected abstract IFont getFont(final RE elem);


    @Override
    public final IPropertyElement getPropertyElement(final RE reportElement) {
        return getFont(reportElement);
    }

    /**
     * The properties map is not used; the value is stored directly on the element's font.
     */
    @Override
    public final void setValue(final RE reportElement, final StringPropertyValue propertyValue, final Map<String, Object> properties) {
        getFont(reportElement).setPdfEncoding(propertyValue);
    }



    /**
     * A value counts as default only when it is not set, whatever string it holds.
     */
    @Override
    protected boolean isDefaultValue(final StringPropertyValue propertyValue) {
        return !propertyValue.isSet();
    }

    @Override
    protected StringPropertyValue readValue(final RE reportElement) {
        return getFont(reportElement).getPdfEncoding();
    }

    private static final String[] lookupStrings;

    // Decodes the embedded string constants
    static {
        // Each entry is transformed separately with the same five-key cycle, and the result is
        // stored at the same index.
        String[] encoded = {"", ""};
        lookupStrings = new String[2];
        for (int n = 0; n < encoded.length; n++) {
            char[] chars = encoded[n].toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int key;
                switch (i % 5) {
                    case 0: {
                        key = 118;
                        break;
                    }
                    case 1: {
                        key = 99;
                        break;
                    }
                    case 2: {
                        key = 46;
                        break;
                    }
                    case 3: {
                        key = 107;
                        break;
                    }
                    default: {
                        key = 57;
                    }
                }
                chars[i] = (char) (chars[i] ^ key);
            }
            lookupStrings[n] = new String(chars).intern();
        }
    }
}
