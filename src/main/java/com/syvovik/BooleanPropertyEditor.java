/*
 * Reads and writes the underline flag of an element's font through a tool-bar button. Both
 * directions go through the getFont helper inherited from ToolBarPropertyEditor, so the button and
 * the font always refer to the same font object. The button shows the FONT_UNDERLINE icon and a
 * fixed text that is decoded once at class load. Subclasses only fix the element type and cannot
 * override the button text.
 */
package com.syvovik;

import com.syvovik.core.ImageKey;
import com.syvovik.model.structure.BooleanValue;
import com.syvovik.model.structure.ReportElement;

import java.util.Map;

public abstract class BooleanPropertyEditor<RE extends ReportElement> extends ToolBarPropertyEditor<RE> {

    private static final String BUTTON_TEXT = decode("");

    /**
     * Decodes a masked string constant.
     */
    private static String decode(String encoded) {
        // Each character is XORed with one of five keys, chosen by its index modulo 5, and the
        // result is interned.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 121;
                    break;
                case 1:
                    key = 98;
                    break;
                case 2:
                    key = 67;
                    break;
                case 3:
                    key = 72;
                    break;
                default:
                    key = 59;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    public BooleanPropertyEditor(String theDescription, Enum<?> property) {
        super(theDescription, property);
    }

    protected final String getButtonText() {
        return BUTTON_TEXT;
    }

    @Override
    protected String getIconName() {
        return ImageKey.FONT_UNDERLINE.name();
    }

    @Override
    public void setValue(RE element, BooleanValue value, Map<String, Object> tokens) {
        getFont(element).setUnderline(value);
    }

    @Override
    public BooleanValue getValue(RE element) {
        return getFont(element).getUnderline();
    }

}
