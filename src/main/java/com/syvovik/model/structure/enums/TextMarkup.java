package com.syvovik.model.structure.enums;

import net.sf.jasperreports.engine.JRCommonText;

/** How the text of a text element is read: plain, styled text, HTML or RTF (the JRXML {@code markup} values). */
public enum TextMarkup {
	None(JRCommonText.MARKUP_NONE), Styled(JRCommonText.MARKUP_STYLED_TEXT), Html(JRCommonText.MARKUP_HTML),
	Rtf(JRCommonText.MARKUP_RTF);

	private final String jasperValue;

	private TextMarkup(final String jasperValue) {
		this.jasperValue = jasperValue;
	}

	/** The JRXML markup name ({@code none}, {@code styled}, {@code html}, {@code rtf}). */
	public String toJasper() {
		return jasperValue;
	}

	/** The markup of the JRXML name; null gives null, an unknown name (a custom markup) gives null too. */
	public static TextMarkup fromJasper(final String markup) {
		for (TextMarkup value : values()) {
			if (value.jasperValue.equals(markup)) {
				return value;
			}
		}
		return null;
	}

	public static TextMarkup getDefaultValue() {
		return None;
	}
}
