/*
 * Adapts the shared font-size editor to report elements by casting each ReportElement to
 * TextElement. The size is read from the object that DebugFlags.textElementFontSize returns and is
 * shown as text. Its Style comes from that same object, while getFontElement returns the element's
 * own font.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.text;

import com.syvovik.core.gui.DebugFlags;
import com.syvovik.model.structure.IFont;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.StringPropertyValue;
import com.syvovik.model.structure.basic.TextElement;
import com.syvovik.model.structure.impl.Style;

public final class FontSizeEditor extends com.syvovik.FontSizeEditor<ReportElement> {

    protected IFont getFont(TextElement element) {
        return element.getFont();
    }
    
    public StringPropertyValue getFontSizeValue(TextElement textFont) {
        // The size is turned into text with toString, so a null size throws NullPointerException
        // here.
        return new StringPropertyValue(DebugFlags.textElementFontSize(textFont).getValue().toString());
    }

    protected Style getFontSizeStyle(TextElement element) {
        return DebugFlags.textElementFontSize(element).getStyle();
    }

    @Override
    public StringPropertyValue getValue(ReportElement element) {
        return getFontSizeValue((TextElement) element);
    }

	@Override
	protected IFont getFontElement(ReportElement element) {
		return this.getFont((TextElement) element);
	}

	@Override
	protected Style getStyle(ReportElement element) {
		return this.getFontSizeStyle((TextElement) element);
	}

}
