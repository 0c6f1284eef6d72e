/*
 * Supplies a text element's PDF font name, and the style it comes from, to the inherited font-name
 * property. Both parts come from the pair that DebugFlags.textElementLabel returns, and the
 * ReportElement overloads cast the element to TextElement and then delegate.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.text;

import com.syvovik.FontNameProperty;
import com.syvovik.core.gui.DebugFlags;
import com.syvovik.model.structure.IFont;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.StringPropertyValue;
import com.syvovik.model.structure.basic.TextElement;
import com.syvovik.model.structure.impl.Style;

public final class PDFFontNameEditor extends FontNameProperty {

	protected IFont getFont(final TextElement report) {
		return report.getFont();
	}

	@Override
	public Object getValue(final ReportElement report) {
		// The element is cast to TextElement, so any other element type throws ClassCastException
		// here and in the overrides below.
		return getNameValue((TextElement) report);
	}

	public StringPropertyValue getNameValue(final TextElement report) {
		// The pair's first item must be a String, and it is wrapped in a StringPropertyValue for
		// the editor.
		return new StringPropertyValue((String) DebugFlags.textElementLabel(report).getFirst());
	}

	protected Style getStyle(final TextElement report) {
		// This makes a second lookup on the same element and takes the pair's second item as the
		// Style.
		return (Style) DebugFlags.textElementLabel(report).getSecond();
	}

	@Override
	protected IFont getFont(final ReportElement report) {
		return getFont((TextElement) report);
	}

	@Override
	protected Style getStyle(final ReportElement report) {
		return getStyle((TextElement) report);
	}
}
