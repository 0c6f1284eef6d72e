package com.syvovik.model.structure;

import com.syvovik.model.basic.PropertyListener;

/** A font the report defines by name (JRXML {@code <reportFont>}), which elements refer to. */
public interface IReportFont extends IFont {

	String getName();

	void setName(String name);

	/** The colour of the font as text (a colour name or #RRGGBB), null when it has none. */
	StringPropertyValue getColor();

	void setColor(StringPropertyValue color);

	default NumberValue<Integer> getSize() {
		return getFontSize();
	}

	default void setSize(final NumberValue<Integer> size) {
		setFontSize(size);
	}

	default StringPropertyValue getEncoding() {
		return getPdfEncoding();
	}

	default BooleanValue getEmbedded() {
		return getPdfEmbedded();
	}

	default void addListener(final PropertyListener listener) {
		addPropertyListener(listener);
	}

	default void removeListener(final PropertyListener listener) {
		removePropertyListener(listener);
	}
}
