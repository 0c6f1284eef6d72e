/*
 * Reports whether a text element's font is embedded, and which style that setting comes from, to
 * the inherited PDF font property logic. The value and the style are read from the pair that
 * DebugFlags.textElementFlagE returns for the element.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.text;

import com.syvovik.PdfFontEmbeddedProperty;
import com.syvovik.core.gui.DebugFlags;
import com.syvovik.model.structure.BooleanValue;
import com.syvovik.model.structure.IFont;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.basic.TextElement;
import com.syvovik.model.structure.impl.Style;

public final class PDFFontEmbeddedEditor extends PdfFontEmbeddedProperty {

	protected IFont getFont(final TextElement report) {
		return report.getFont();
	}

	@Override
	public Object getValue(final ReportElement report) {
		// A cast to TextElement throws ClassCastException for any other element, and the same is
		// true of the two overrides below.
		return getEmbeddedValue((TextElement) report);
	}

	public BooleanValue getEmbeddedValue(final TextElement report) {
		// The pair's first item must be a Boolean, or the cast fails. The lookup runs again in
		// getStyle, so each of the two reads makes its own call.
		return new BooleanValue((Boolean) DebugFlags.textElementFlagE(report).getFirst());
	}

	protected Style getStyle(final TextElement report) {
		// The second item of the same pair is taken as the Style that supplies the embedded flag.
		return (Style) DebugFlags.textElementFlagE(report).getSecond();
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
