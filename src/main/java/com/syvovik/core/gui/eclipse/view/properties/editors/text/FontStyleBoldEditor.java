/*
 * Edits the bold flag of a text element's font, registered under the name "Bold" and the FONT_BOLD
 * property. The value and its Style are read from the object that DebugFlags.textElementFlagA
 * returns for the element, while getFont returns the element's own font. Each overridden accessor
 * casts ReportElement to TextElement before delegating to a typed helper, so other element types
 * throw ClassCastException.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.text;

import com.syvovik.AbstractFontBoldPropertyEditor;
import com.syvovik.core.gui.DebugFlags;
import com.syvovik.model.structure.BooleanValue;
import com.syvovik.model.structure.IFont.Properties;
import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.basic.TextElement;
import com.syvovik.model.structure.impl.Style;

public final class FontStyleBoldEditor extends AbstractFontBoldPropertyEditor {

	private static final String boldLabel;
    static {
        // XOR-decode the label string.
        char[] result = "".toCharArray();
        int index = 0;
        // Each character is XORed with a constant picked by its index modulo 5; for example, index
        // 6 gives 6 % 5 = 1 and uses 124.
        while (index < result.length) {
            switch (index % 5) {
                case 0:
                    result[index] ^= 76;
                    break;
                case 1:
                    result[index] ^= 124;
                    break;
                case 2:
                    result[index] ^= 52;
                    break;
                case 3:
                    result[index] ^= 115;
                    break;
                default:
                    result[index] ^= 34;
                    break;
            }
            index++;
        }
        // Interning makes this label share one instance with any equal string.
        boldLabel = new String(result).intern();
    }

    /**
     * Create a new instance of this class.
     */
    public FontStyleBoldEditor() {
        super("Bold", Properties.FONT_BOLD);
        
    }

    protected ITextFont getTextFont(TextElement element) {
        return element.getFont();
    }
    
    public BooleanValue getBoldValue(TextElement textFont) {
        // Each call builds a new BooleanValue, so the caller gets its own wrapper holding the
        // flag's current value.
        return new BooleanValue(DebugFlags.textElementFlagA(textFont).getValue());
    }
    
    protected Style getBoldStyle(TextElement element) {
        return DebugFlags.textElementFlagA(element).getStyle();
    }

	@Override
	protected ITextFont getFont(ReportElement element) {
		return this.getTextFont((TextElement) element);
	}

	@Override
	protected Style getStyle(ReportElement element) {
		return this.getBoldStyle((TextElement) element);
	}

	@Override
	public BooleanValue getValue(ReportElement element) {
		return this.getBoldValue((TextElement) element);
	}

}
