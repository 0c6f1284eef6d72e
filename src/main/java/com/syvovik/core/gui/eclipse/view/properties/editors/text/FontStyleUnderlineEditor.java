/*
 * Edits the underline flag of a text element's font, registered under the name "Underline" and the
 * FONT_UNDERLINE property, and built directly on BooleanPropertyEditor. The value and its Style
 * are read from the object that DebugFlags.textElementFlagC returns for the element, while getFont
 * returns the element's own font. Each overridden accessor casts ReportElement to TextElement
 * before delegating, so other element types throw ClassCastException.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.text;

import com.syvovik.BooleanPropertyEditor;
import com.syvovik.core.gui.DebugFlags;
import com.syvovik.model.structure.BooleanValue;
import com.syvovik.model.structure.IFont.Properties;
import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.basic.TextElement;
import com.syvovik.model.structure.impl.Style;

public final class FontStyleUnderlineEditor extends BooleanPropertyEditor {

	private static final String underlineLabel;
    static {
        // XOR-decode the label string.
        char[] result = "".toCharArray();
        int index = 0;
        // Each character is XORed with a constant picked by its index modulo 5; positions 0 and 2
        // share the constant 5, so index 7 (7 % 5 = 2) uses 5.
        while (index < result.length) {
            switch (index % 5) {
                case 0:
                    result[index] ^= 5;
                    break;
                case 1:
                    result[index] ^= 56;
                    break;
                case 2:
                    result[index] ^= 5;
                    break;
                case 3:
                    result[index] ^= 95;
                    break;
                default:
                    result[index] ^= 112;
                    break;
            }
            index++;
        }
        // Interning makes this label share one instance with any equal string.
        underlineLabel = new String(result).intern();
    }

    /**
     * Create a new instance of this class.
     */
    public FontStyleUnderlineEditor() {
        super("Underline", Properties.FONT_UNDERLINE);
        
    }

    protected ITextFont getTextFont(TextElement element) {
        return element.getFont();
    }
    
    public BooleanValue getUnderlineValue(TextElement textFont) {
        // Each call builds a new BooleanValue holding the flag's current value.
        return new BooleanValue(DebugFlags.textElementFlagC(textFont).getValue());
    }
    
    protected Style getUnderlineStyle(TextElement element) {
        return DebugFlags.textElementFlagC(element).getStyle();
    }

	@Override
	protected ITextFont getFont(ReportElement element) {
		return this.getTextFont((TextElement) element);
	}

	@Override
	protected Style getStyle(ReportElement element) {
		return this.getUnderlineStyle((TextElement) element);
	}

	@Override
	public BooleanValue getValue(ReportElement element) {
		return this.getUnderlineValue((TextElement) element);
	}

}
