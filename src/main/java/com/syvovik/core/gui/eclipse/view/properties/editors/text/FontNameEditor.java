/*
 * Adapts the shared font-name editor to report elements by casting each ReportElement to
 * TextElement, so any other element type throws ClassCastException. The shown value and its Style
 * both come from the object that DebugFlags.textElementString returns for the element, while
 * getFontElement returns the element's own font.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.text;

import com.syvovik.core.gui.DebugFlags;
import com.syvovik.model.structure.IFont;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.StringPropertyValue;
import com.syvovik.model.structure.basic.TextElement;
import com.syvovik.model.structure.impl.Style;

public final class FontNameEditor extends com.syvovik.FontNameEditor<ReportElement> {

    protected IFont getFont(TextElement element) {
        return element.getFont();
    }
    
    public StringPropertyValue getFontName(TextElement textElement) {
        // Only the string value is wrapped in a fresh StringPropertyValue; the style of the same
        // source is read separately by getFontStyle.
        return new StringPropertyValue(DebugFlags.textElementString(textElement).getValue());
    }

    protected Style getFontStyle(TextElement element) {
        return DebugFlags.textElementString(element).getStyle();
    }

    @Override
    public StringPropertyValue getValue(ReportElement element) {
        return getFontName((TextElement) element);
    }

	@Override
	protected IFont getFontElement(ReportElement element) {
		return this.getFont((TextElement) element);
	}

	@Override
	protected Style getStyle(ReportElement element) {
		return this.getFontStyle((TextElement) element);
	}

}
