/*
 * Presents a text element's horizontal alignment as an enum combo. The base class drives the flow
 * through these overrides: getEnumValues supplies the options, toValue wraps a chosen constant in
 * an EnumValue, setValue stores it on the element, and readValue and isDefaultValue read the
 * element's own stored value and test its default flag. getValue and getStyle instead take the
 * value and the style from the pair that DebugFlags.textHorizontalAlignment returns. Each
 * ReportElement override casts to TextElement and delegates to a typed helper, so a non-text
 * element throws ClassCastException.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.text;

import com.syvovik.Editable;
import com.syvovik.Enabled;
import com.syvovik.EnumComboProperty;
import com.syvovik.core.gui.DebugFlags;
import com.syvovik.model.structure.HorizontalAlignment;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.basic.TextElement;
import com.syvovik.model.structure.enums.EnumValue;
import com.syvovik.model.structure.impl.Style;

import java.util.Map;

@Enabled
@Editable
public final class TextHorizontalAlignmentPropertyEditor extends
		EnumComboProperty {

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
						mask = 51;
						break;
					case 1:
						mask = 14;
						break;
					case 2:
						mask = 53;
						break;
					case 3:
						mask = 32;
						break;
					default:
						mask = 73;
						break;
				}
				// The mask cycles with the position modulo 5, so position 3 uses mask 32 and
				// position 5 wraps back to mask 51.
				chars[pos] = (char) (chars[pos] ^ mask);
			}
			values[index] = new String(chars).intern();
		}
		strings = values;
	}

	// ===========================================================
	// Constructors
	// ===========================================================

	public TextHorizontalAlignmentPropertyEditor() {
		// The base receives the display label and the TextElement property key that this combo
		// edits.
		super("Horizontal alignment", TextElement.Properties.HORIZONTAL_ALIGNMENT);
	}

	// ===========================================================
	// Methods
	// ===========================================================

	public EnumValue<HorizontalAlignment> getAlignmentValue(
			final TextElement report) {
		// The pair's first item is cast to HorizontalAlignment and wrapped in a raw EnumValue. An
		// item of any other type throws ClassCastException.
		return new EnumValue((HorizontalAlignment) DebugFlags.textHorizontalAlignment(report).getFirst());
	}

	public void setAlignmentValue(TextElement element,
			EnumValue<HorizontalAlignment> alignment,
			Map<String, Object> parameters) {
		// The EnumValue is stored exactly as given, including its default flag.
		element.setHorizontalAlignment(alignment);
	}

	protected HorizontalAlignment[] getAlignments() {
		// The options come from the alignment list that HorizontalAlignment provides for text, not
		// from values().
		return HorizontalAlignment.getTextHorizontalAlignmentValues();
	}

	@Override
	protected String getDescription() {
		return strings[0];
	}

	@Override
	protected EnumValue<HorizontalAlignment> getDefaultValue() {
		// Passing true marks this value as the default, and isDefault later reads that flag back.
		return new EnumValue(HorizontalAlignment.getDefaultValue(), true);
	}

	protected EnumValue<HorizontalAlignment> createEnumValue(
			HorizontalAlignment alignment) {
		return new EnumValue(alignment);
	}

	protected EnumValue<HorizontalAlignment> getAlignmentProperty(
			TextElement report) {
		return report.getHorizontalAlignment();
	}

	protected Style getStyle(TextElement report) {
		// A second DebugFlags lookup is made here, and the pair's second item is taken as the
		// Style.
		return (Style) DebugFlags.textHorizontalAlignment(report).getSecond();
	}

	protected boolean isDefault(EnumValue<HorizontalAlignment> alignment) {
		return alignment.isDefault();
	}

	@Override
	protected Object readValue(ReportElement element) {
		// This reads the element's stored property directly, whereas getValue goes through
		// DebugFlags.
		return getAlignmentProperty((TextElement) element);
	}

	@Override
	protected boolean isDefaultValue(Object value) {
		// The value must be an EnumValue, or the cast throws ClassCastException.
		return isDefault((EnumValue) value);
	}

	@Override
	public Object getValue(ReportElement element) {
		return getAlignmentValue((TextElement) element);
	}

	@Override
	public void setValue(ReportElement element, Object value, Map parameters) {
		setAlignmentValue((TextElement) element, (EnumValue) value, parameters);
	}

	@Override
	protected Style getStyle(ReportElement element) {
		return getStyle((TextElement) element);
	}

	@Override
	protected EnumValue toValue(Enum value) {
		// Any constant that is not a HorizontalAlignment fails this cast.
		return createEnumValue((HorizontalAlignment) value);
	}

	@Override
	protected Enum[] getEnumValues() {
		return getAlignments();
	}
}
