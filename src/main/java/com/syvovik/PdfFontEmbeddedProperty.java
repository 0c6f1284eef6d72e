/*
 * Abstract boolean editor for whether a font is embedded in PDF output, for report elements that
 * expose an IFont. Subclasses supply getFont, and reading, writing and the property element all go
 * through the font it returns. The default value comes from the core plugin for the current
 * context. The annotation carries the JasperReports preference key for this setting.
 */
package com.syvovik;

import com.syvovik.core.plugin.ReportingCorePlugin;
import com.syvovik.model.basic.IPropertyElement;
import com.syvovik.model.structure.BooleanValue;
import com.syvovik.model.structure.IFont;
import com.syvovik.model.structure.ReportElement;

import java.util.Map;

@Enabled
@Editable
@PreferenceKey(key = "net.sf.jasperreports.default.pdf.embedded")
public abstract class PdfFontEmbeddedProperty<RE extends ReportElement> extends StyledPropertyEditor<RE, BooleanValue> {
	private static final String[] strings;

	static {
		// Holds the decoded constants, and getDescription returns the first.
		strings = new String[] { decode(""), decode("") };
	}

	/**
	 * Removes the XOR masking from a string constant.
	 */
	private static String decode(final String masked) {
		// Uses the same position-modulo-5 XOR as ColorProperty but with its own masks, so index 3
		// uses mask 63.
		final char[] chars = masked.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			final int mask;
			switch (i % 5) {
			case 0:
				mask = 124;
				break;
			case 1:
				mask = 89;
				break;
			case 2:
				mask = 30;
				break;
			case 3:
				mask = 63;
				break;
			default:
				mask = 115;
				break;
			}
			chars[i] = (char) (chars[i] ^ mask);
		}
		return new String(chars).intern();
	}

	public PdfFontEmbeddedProperty() {
		super("PDF embedded", IFont.Properties.PDF_FONT_EMBEDDED);
	}

	@Override
	protected final String getDescription() {
		return strings[0];
	}

	@Override
	protected final BooleanValue getDefaultValue() {
		final Boolean pdfFontEmbeddedDefaultState = ReportingCorePlugin.getDefault().getDefaultPdfEmbedded(getContext());
		return new BooleanValue(pdfFontEmbeddedDefaultState, true);
	}

	protected abstract IFont getFont(RE element);

	@Override
	public final IPropertyElement getPropertyElement(RE element) {
		return getFont(element);
	}

	@Override
	public final void setValue(RE element, BooleanValue value, Map<String, Object> parameters) {
		getFont(element).setPdfEmbedded(value);
	}

	@Override
	protected BooleanValue readValue(RE element) {
		return getFont(element).getPdfEmbedded();
	}
}
