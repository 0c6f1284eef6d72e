package com.syvovik.core.gui;

import com.syvovik.model.structure.ChildReportElement;
import com.syvovik.model.structure.impl.Style;

/**
 * Accessor for the PDF encoding of a font, taken from the style chain when the font does not set it.
 * @param <RE> element type
 */
abstract class AbstractPdfEncodingAccessor<RE extends ChildReportElement> extends ChildElementAccessor<RE, String> {

	AbstractPdfEncodingAccessor(final RE element) {
		super(element);
	}

	/**
	 * getOwner and getSource both return the accessed element.
	 */
	RE getOwner() {
		return getElement();
	}

	RE getSource() {
		return getElement();
	}

	@Override
	public String getDefaultValue() {
		return getFont().getPdfEncoding().getValue();
	}

	@Override
	public String getStyleValue(final Style style) {
		// Null when the style leaves the value inherited, otherwise the style's own value.
		return style.getNameValue().isInherited() ? null : style.getNameValue().getValue();
	}

	@Override
	public String getDefaultStyleValue() {
		return Style.DEFAULT_PDF_ENCODING;
	}

	@Override
	public boolean getStyleSetValue() {
		// True when the font does not set its own PDF encoding.
		return getFont().getPdfEncoding().isInherited();
	}
}
