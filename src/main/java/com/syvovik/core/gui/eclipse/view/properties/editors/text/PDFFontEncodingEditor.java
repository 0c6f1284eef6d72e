/*
 * Supplies a text element's PDF font encoding, and the style it comes from, to the inherited font
 * property editor. Both are read from the pair that DebugFlags.textElementSource returns, and the
 * ReportElement overloads only cast the element and delegate.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.text;

import com.syvovik.ReportFontPropertyEditor;
import com.syvovik.core.gui.DebugFlags;
import com.syvovik.model.structure.IFont;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.StringPropertyValue;
import com.syvovik.model.structure.basic.TextElement;
import com.syvovik.model.structure.impl.Style;

public final class PDFFontEncodingEditor extends ReportFontPropertyEditor {

	protected IFont getFont(final TextElement report) {
		return report.getFont();
	}

	@Override
	public Object getValue(final ReportElement report) {
		// Any element that is not a TextElement fails this cast with ClassCastException, and the
		// same is true of the overrides below.
		return getEncodingValue((TextElement) report);
	}

	public StringPropertyValue getEncodingValue(final TextElement report) {
		// The pair's first item is cast to String and wrapped in a StringPropertyValue. An item of
		// any other type throws ClassCastException.
		return new StringPropertyValue((String) DebugFlags.textElementSource(report).getFirst());
	}

	protected Style getStyle(final TextElement report) {
		// The lookup is repeated here rather than shared with getEncodingValue, and the second
		// item is taken as the Style.
		return (Style) DebugFlags.textElementSource(report).getSecond();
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
