package com.syvovik.model.structure;

import com.syvovik.model.basic.IPropertyElement;

/**
 * The font of an element, a style or a chart part: name, size, bold, italic, underline, strikethrough and the PDF
 * font. A value not set ({@link NumberValue#isInherited()}) comes from the style.
 */
public interface IFont extends IPropertyElement {

	/** The ids of the font's properties. */
	enum Properties {
		FONT_NAME, FONT_SIZE, FONT_BOLD, FONT_ITALIC, FONT_UNDERLINE, FONT_STRIKETHROUGH, PDF_FONT_NAME,
		PDF_FONT_ENCODING, PDF_FONT_EMBEDDED
	}

	StringPropertyValue getFontName();

	void setFontName(StringPropertyValue name);

	/** The size in points. */
	NumberValue<Integer> getFontSize();

	void setFontSize(NumberValue<Integer> size);

	BooleanValue getBold();

	void setBold(BooleanValue bold);

	BooleanValue getItalic();

	void setItalic(BooleanValue italic);

	BooleanValue getUnderline();

	void setUnderline(BooleanValue underline);

	BooleanValue getStrikethrough();

	void setStrikethrough(BooleanValue strikethrough);

	StringPropertyValue getPdfFontName();

	void setPdfFontName(StringPropertyValue name);

	StringPropertyValue getPdfEncoding();

	void setPdfEncoding(StringPropertyValue encoding);

	BooleanValue getPdfEmbedded();

	void setPdfEmbedded(BooleanValue embedded);

	// short forms used by the style resolvers

	default void a(final StringPropertyValue name) {
		setFontName(name);
	}

	default void a(final NumberValue<Integer> size) {
		setFontSize(size);
	}

	default void a(final BooleanValue bold) {
		setBold(bold);
	}

	default void b(final BooleanValue italic) {
		setItalic(italic);
	}

	default void c(final BooleanValue underline) {
		setUnderline(underline);
	}

	default void d(final BooleanValue strikethrough) {
		setStrikethrough(strikethrough);
	}

	default void e(final BooleanValue embedded) {
		setPdfEmbedded(embedded);
	}

	default void b(final StringPropertyValue pdfFontName) {
		setPdfFontName(pdfFontName);
	}

	default void c(final StringPropertyValue pdfEncoding) {
		setPdfEncoding(pdfEncoding);
	}
}
