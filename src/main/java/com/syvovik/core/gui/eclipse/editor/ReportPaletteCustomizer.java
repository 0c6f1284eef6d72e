/*
 * Customizes the report editor's palette by giving each palette entry a property page chosen from
 * its type. The palette id is looked up once through Messages when the class loads.
 */
package com.syvovik.core.gui.eclipse.editor;

import com.syvovik.core.Messages;

import org.eclipse.gef.palette.PaletteDrawer;
import org.eclipse.gef.palette.PaletteEntry;
import org.eclipse.gef.ui.palette.PaletteCustomizer;
import org.eclipse.gef.ui.palette.customize.EntryPage;

public class ReportPaletteCustomizer extends PaletteCustomizer {

    /**
     * Assigned once in the static initializer from a Messages lookup and shared by every instance.
     */
    protected static final String PALETTE_ID;

    static {
        PALETTE_ID = Messages.getString(decode(""));
    }

    /**
     * @see org.eclipse.gef.ui.palette.PaletteCustomizer#save()
     */
    public void save() {
    }

    @Override
    public EntryPage getPropertiesPage(PaletteEntry palette) {
        EntryPage page;

        // Drawers get a NameValidationPage and every other entry type falls to PaletteEntryPage;
        // both pages receive this customizer.
        if (palette.getType().equals(PaletteDrawer.PALETTE_TYPE_DRAWER)) {
            page = new NameValidationPage(this);
        }
        else {
            page = new PaletteEntryPage(this);
        }

        return page;
    }

    @Override
    public void revertToSaved() {
    }

    // Unmasks an obfuscated string constant
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            // The key is picked by index modulo five, so characters 0, 5 and 10 share one key; XOR
            // is its own inverse, so applying the method twice gives back the input.
            switch (i % 5) {
                case 0:
                    key = 119;
                    break;
                case 1:
                    key = 114;
                    break;
                case 2:
                    key = 118;
                    break;
                case 3:
                    key = 26;
                    break;
                default:
                    key = 113;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        // Interned so that equal results share one String instance.
        return new String(chars).intern();
    }
}
