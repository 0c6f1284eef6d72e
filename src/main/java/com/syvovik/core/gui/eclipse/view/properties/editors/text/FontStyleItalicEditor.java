/*
 * Edits the italic flag of a text element's font, registered under the name "Italic" and the
 * FONT_ITALIC property. The value and its Style are read from the object that
 * DebugFlags.textElementFlagB returns for the element, while getFont returns the element's own
 * font. Each overridden accessor casts ReportElement to TextElement before delegating, so other
 * element types throw ClassCastException.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.text;

import com.syvovik.AbstractFontItalicPropertyEditor;
import com.syvovik.core.gui.DebugFlags;
import com.syvovik.model.structure.BooleanValue;
import com.syvovik.model.structure.IFont.Properties;
import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.basic.TextElement;
import com.syvovik.model.structure.impl.Style;

public final class FontStyleItalicEditor extends AbstractFontItalicPropertyEditor {

	private static final String italicLabel;
    static {
        // XOR-decode the label string.
        char[] result = "".toCharArray();
        int index = 0;
        // Each character is XORed with a constant picked by its index modulo 5; for example, index
        // 3 gives 3 % 5 = 3 and uses 49.
        while (index < result.length) {
            switch (index % 5) {
                case 0:
                    result[index] ^= 54;
                    break;
                case 1:
                    result[index] ^= 119;
                    break;
                case 2:
                    result[index] ^= 109;
                    break;
                case 3:
                    result[index] ^= 49;
                    break;
                default:
                    result[index] ^= 20;
                    break;
            }
            index++;
        }
        // Interning makes this label share one instance with any equal string.
        italicLabel = new String(result).intern();
    }

    /**
     * Create a new instance of this class.
     */
    public FontStyleItalicEditor() {
        super("Italic", Properties.FONT_ITALIC);
        
    }

    protected ITextFont getTextFont(TextElement element) {
        return element.getFont();
    }
    
    public BooleanValue getItalicValue(TextElement textFont) {
        // Each call builds a new BooleanValue holding the flag's current value.
        return new BooleanValue(DebugFlags.textElementFlagB(textFont).getValue());
    }
    
    protected Style getItalicStyle(TextElement element) {
        return DebugFlags.textElementFlagB(element).getStyle();
    }

	@Override
	protected ITextFont getFont(ReportElement element) {
		return this.getTextFont((TextElement) element);
	}

	@Override
	protected Style getStyle(ReportElement element) {
		return this.getItalicStyle((TextElement) element);
	}

	@Override
	public BooleanValue getValue(ReportElement element) {
		return this.getItalicValue((TextElement) element);
	}

}
