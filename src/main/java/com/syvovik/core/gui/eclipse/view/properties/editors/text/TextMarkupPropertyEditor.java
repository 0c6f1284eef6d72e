/*
 * Presents a text element's markup setting as an enum combo with one entry for every TextMarkup
 * constant. The base class calls getEnumValues for the options, toValue to wrap a chosen constant,
 * setValue to store it, and readValue and isDefaultValue to inspect the element's stored markup.
 * getValue and getStyle take the value and the style from the pair that DebugFlags.textMarkup
 * returns. Each ReportElement override casts to TextElement before delegating, so any other
 * element throws ClassCastException.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.text;

import com.syvovik.Editable;
import com.syvovik.Enabled;
import com.syvovik.EnumComboProperty;
import com.syvovik.core.gui.DebugFlags;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.basic.TextElement;
import com.syvovik.model.structure.enums.EnumValue;
import com.syvovik.model.structure.enums.TextMarkup;
import com.syvovik.model.structure.impl.Style;

import java.util.Map;

@Enabled
@Editable
public final class TextMarkupPropertyEditor extends EnumComboProperty {

	// ===========================================================
	// Fields
	// ===========================================================

	private static final String[] strings;

	static {
		// Decodes the obfuscated string table
		String[] values = new String[]{"", ""};
		for (int index = 0; index < values.length; index++)
		{
			char[] chars = values[index].toCharArray();
			for (int pos = 0; pos < chars.length; pos++)
			{
				int mask;
				switch (pos % 5)
				{
					case 0:
						mask = 108;
						break;
					case 1:
						mask = 71;
						break;
					case 2:
						mask = 88;
						break;
					case 3:
						mask = 68;
						break;
					default:
						mask = 56;
						break;
				}
				// Each character is XORed with one of five masks chosen by position modulo 5. For
				// example, position 6 gives 6 % 5 = 1 and so mask 71.
				chars[pos] = (char) (chars[pos] ^ mask);
			}
			values[index] = new String(chars).intern();
		}
		strings = values;
	}

	// ===========================================================
	// Constructors
	// ===========================================================

	public TextMarkupPropertyEditor() {
		// The base receives the display label and the MARKUP property key of TextElement.
		super("Markup", TextElement.Properties.MARKUP);
	}

	// ===========================================================
	// Methods
	// ===========================================================

	public EnumValue<TextMarkup> getMarkupValue(final TextElement report) {
		// The pair's first item must be a TextMarkup, and it is wrapped in a raw EnumValue.
		return new EnumValue((TextMarkup) DebugFlags.textMarkup(report).getFirst());
	}

	public void setMarkupValue(TextElement element,
			EnumValue<TextMarkup> markup, Map<String, Object> parameters) {
		// The given EnumValue, including its default flag, is written straight to the element.
		element.setMarkup(markup);
	}

	protected TextMarkup[] getMarkups() {
		// Using values() lists every constant in declaration order, so adding a TextMarkup
		// constant adds a combo entry.
		return TextMarkup.values();
	}

	@Override
	protected String getDescription() {
		return strings[1];
	}

	@Override
	protected EnumValue<TextMarkup> getDefaultValue() {
		// Passing true flags this as the default value, which isDefault reports for it.
		return new EnumValue(TextMarkup.getDefaultValue(), true);
	}

	protected EnumValue<TextMarkup> createEnumValue(TextMarkup markup) {
		return new EnumValue(markup);
	}

	protected EnumValue<TextMarkup> getMarkupProperty(TextElement report) {
		return report.getMarkup();
	}

	protected Style getStyle(TextElement report) {
		// This repeats the DebugFlags lookup and takes the second item as the Style.
		return (Style) DebugFlags.textMarkup(report).getSecond();
	}

	protected boolean isDefault(EnumValue<TextMarkup> markup) {
		return markup.isDefault();
	}

	@Override
	protected Object readValue(ReportElement element) {
		// This reads the markup stored on the element itself rather than going through DebugFlags.
		return getMarkupProperty((TextElement) element);
	}

	@Override
	protected boolean isDefaultValue(Object value) {
		// Values that are not EnumValue instances throw ClassCastException here.
		return isDefault((EnumValue) value);
	}

	@Override
	public Object getValue(ReportElement element) {
		return getMarkupValue((TextElement) element);
	}

	@Override
	public void setValue(ReportElement element, Object value, Map parameters) {
		setMarkupValue((TextElement) element, (EnumValue) value, parameters);
	}

	@Override
	protected Style getStyle(ReportElement element) {
		return getStyle((TextElement) element);
	}

	@Override
	protected EnumValue toValue(Enum value) {
		// The cast accepts only TextMarkup constants, and any other enum fails.
		return createEnumValue((TextMarkup) value);
	}

	@Override
	protected Enum[] getEnumValues() {
		return getMarkups();
	}
}
