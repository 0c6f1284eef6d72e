/*
 * Presents a text element's rotation as an enum combo that offers every TextRotation constant. The
 * base class uses getEnumValues for the options, toValue to wrap a selection, setValue to store
 * it, and readValue and isDefaultValue to check the element's stored rotation. getValue and
 * getStyle read the value and the style from the pair that DebugFlags.textRotation returns. The
 * ReportElement overrides cast to TextElement and delegate, so other element types throw
 * ClassCastException.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.text;

import com.syvovik.Editable;
import com.syvovik.Enabled;
import com.syvovik.EnumComboProperty;
import com.syvovik.core.gui.DebugFlags;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.basic.TextElement;
import com.syvovik.model.structure.enums.EnumValue;
import com.syvovik.model.structure.enums.TextRotation;
import com.syvovik.model.structure.impl.Style;

import java.util.Map;

@Enabled
@Editable
public final class TextRotationPropertyEditor extends EnumComboProperty {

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
						mask = 29;
						break;
					case 1:
						mask = 121;
						break;
					case 2:
						mask = 38;
						break;
					case 3:
						mask = 5;
						break;
					default:
						mask = 47;
						break;
				}
				// The mask is chosen by position modulo 5, so position 4 uses mask 47 and position
				// 5 wraps back to mask 29.
				chars[pos] = (char) (chars[pos] ^ mask);
			}
			values[index] = new String(chars).intern();
		}
		strings = values;
	}

	// ===========================================================
	// Constructors
	// ===========================================================

	public TextRotationPropertyEditor() {
		// The base receives the display label and the ROTATION property key of TextElement.
		super("Rotation", TextElement.Properties.ROTATION);
	}

	// ===========================================================
	// Methods
	// ===========================================================

	public EnumValue<TextRotation> getRotationValue(final TextElement report) {
		// The pair's first item is cast to TextRotation, and an item of another type throws
		// ClassCastException.
		return new EnumValue((TextRotation) DebugFlags.textRotation(report).getFirst());
	}

	public void setRotationValue(TextElement element,
			EnumValue<TextRotation> rotation, Map<String, Object> parameters) {
		// The EnumValue is stored on the element unchanged, with its default flag kept.
		element.setRotation(rotation);
	}

	@Override
	protected String getDescription() {
		return strings[0];
	}

	@Override
	protected EnumValue<TextRotation> getDefaultValue() {
		// Passing true marks the value as the default, and isDefault later returns that flag.
		return new EnumValue(TextRotation.getDefaultValue(), true);
	}

	protected TextRotation[] getRotations() {
		// Every constant appears in the combo in declaration order.
		return TextRotation.values();
	}

	protected Style getStyle(TextElement report) {
		// This makes a separate DebugFlags lookup and takes the pair's second item as the Style.
		return (Style) DebugFlags.textRotation(report).getSecond();
	}

	protected boolean isDefault(EnumValue<TextRotation> rotation) {
		return rotation.isDefault();
	}

	protected EnumValue<TextRotation> getRotationProperty(TextElement report) {
		return report.getRotation();
	}

	protected EnumValue<TextRotation> createEnumValue(TextRotation rotation) {
		return new EnumValue(rotation);
	}

	@Override
	protected Object readValue(ReportElement element) {
		// This reads the element's own rotation property, not the DebugFlags pair that getValue
		// uses.
		return getRotationProperty((TextElement) element);
	}

	@Override
	protected boolean isDefaultValue(Object value) {
		// A non-EnumValue argument throws ClassCastException.
		return isDefault((EnumValue) value);
	}

	@Override
	public Object getValue(ReportElement element) {
		return getRotationValue((TextElement) element);
	}

	@Override
	public void setValue(ReportElement element, Object value, Map parameters) {
		setRotationValue((TextElement) element, (EnumValue) value, parameters);
	}

	@Override
	protected Style getStyle(ReportElement element) {
		return getStyle((TextElement) element);
	}

	@Override
	protected EnumValue toValue(Enum value) {
		// Only TextRotation constants pass this cast.
		return createEnumValue((TextRotation) value);
	}

	@Override
	protected Enum[] getEnumValues() {
		return getRotations();
	}
}
