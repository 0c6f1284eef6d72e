package com.syvovik.core.gui;

import com.syvovik.model.structure.ChildReportElement;
import com.syvovik.model.structure.impl.Style;

/**
 * Accessor for the PDF font name of a font, taken from the style chain when the font does not set it.
 * @param <RE> element type
 */
abstract class AbstractPdfFontNameAccessor<RE extends ChildReportElement> extends ChildElementAccessor<RE, String> {

	AbstractPdfFontNameAccessor(final RE element) {
		super(element);
	}

	RE getSource() {
		return getElement();
	}

	@Override
	public String getDefaultValue() {
		return getFont().getPdfFontName().getValue();
	}

	@Override
	public String getStyleValue(final Style style) {
		// Null when the style leaves the value inherited, otherwise the style's own value.
		return style.getFormatValue().isInherited() ? null : style.getFormatValue().getValue();
	}

	@Override
	public String getDefaultStyleValue() {
		return Style.DEFAULT_PDF_FONT_NAME;
	}

	@Override
	public boolean getStyleSetValue() {
		// True when the font does not set its own PDF font name.
		return getFont().getPdfFontName().isInherited();
	}
}
