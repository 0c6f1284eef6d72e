/*
 * Edits the strikethrough flag of a text element's font, registered under the name "Strikethrough"
 * and the FONT_STRIKETHROUGH property. The value and its Style are read from the object that
 * DebugFlags.textElementFlagD returns for the element, while getFont returns the element's own
 * font. Each overridden accessor casts ReportElement to TextElement before delegating, so other
 * element types throw ClassCastException.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.text;

import com.syvovik.AbstractFontStrikethroughPropertyEditor;
import com.syvovik.core.gui.DebugFlags;
import com.syvovik.model.structure.BooleanValue;
import com.syvovik.model.structure.IFont.Properties;
import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.basic.TextElement;
import com.syvovik.model.structure.impl.Style;

public final class FontStyleStrikethroughEditor extends AbstractFontStrikethroughPropertyEditor {

	private static final String strikethroughLabel;
    static {
        // XOR-decode the label string.
        char[] result = "".toCharArray();
        int index = 0;
        // Each character is XORed with a constant picked by its index modulo 5; positions 0 and 4
        // share the same constant, 43, so index 9 (9 % 5 = 4) uses 43.
        while (index < result.length) {
            switch (index % 5) {
                case 0:
                    result[index] ^= 43;
                    break;
                case 1:
                    result[index] ^= 81;
                    break;
                case 2:
                    result[index] ^= 11;
                    break;
                case 3:
                    result[index] ^= 94;
                    break;
                default:
                    result[index] ^= 43;
                    break;
            }
            index++;
        }
        // Interning makes this label share one instance with any equal string.
        strikethroughLabel = new String(result).intern();
    }

    /**
     * Create a new instance of this class.
     */
    public FontStyleStrikethroughEditor() {
        super("Strikethrough", Properties.FONT_STRIKETHROUGH);
        
    }

    protected ITextFont getTextFont(TextElement element) {
        return element.getFont();
    }
    
    public BooleanValue getStrikethroughValue(TextElement textFont) {
        // Each call builds a new BooleanValue holding the flag's current value.
        return new BooleanValue(DebugFlags.textElementFlagD(textFont).getValue());
    }
    
    protected Style getStrikethroughStyle(TextElement element) {
        return DebugFlags.textElementFlagD(element).getStyle();
    }

	@Override
	protected ITextFont getFont(ReportElement element) {
		return this.getTextFont((TextElement) element);
	}

	@Override
	protected Style getStyle(ReportElement element) {
		return this.getStrikethroughStyle((TextElement) element);
	}

	@Override
	public BooleanValue getValue(ReportElement element) {
		return this.getStrikethroughValue((TextElement) element);
	}

}
