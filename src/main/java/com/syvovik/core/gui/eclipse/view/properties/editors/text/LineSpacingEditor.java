/*
 * Edits the line spacing of a text element as a choice among enum constants. The options are all
 * LineSpacing constants, each wrapped in an EnumValue by toValue. getValue builds the shown value
 * from DebugFlags.lineSpacing, readValue returns the EnumValue stored on the element itself, and
 * setValue writes back through TextElement.setLineSpacing. The untyped overrides from
 * EnumComboProperty cast their arguments to TextElement and EnumValue<LineSpacing>, then delegate
 * to the typed helpers.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.text;

import com.syvovik.Editable;
import com.syvovik.Enabled;
import com.syvovik.EnumComboProperty;
import com.syvovik.core.gui.DebugFlags;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.basic.TextElement;
import com.syvovik.model.structure.enums.EnumValue;
import com.syvovik.model.structure.enums.LineSpacing;
import com.syvovik.model.structure.impl.Style;

import java.util.Map;

@Enabled
@Editable
public final class LineSpacingEditor extends 
		EnumComboProperty {

    /**
     * Filled by the static block below; only index 1 is read, as the description.
     */
    private static final String[] labels;

    static {
        // XOR-decode the label strings.
        String[] encoded = { "", "" };
        String[] decoded = new String[encoded.length];
        for (int n = 0; n < encoded.length; n++) {
            char[] result = encoded[n].toCharArray();
            int index = 0;
            while (index < result.length) {
                // Each character is XORed with a constant picked by its index modulo 5; for
                // example, index 5 gives 5 % 5 = 0 and uses 15.
                switch (index % 5) {
                    case 0:
                        result[index] ^= 15;
                        break;
                    case 1:
                        result[index] ^= 29;
                        break;
                    case 2:
                        result[index] ^= 72;
                        break;
                    case 3:
                        result[index] ^= 32;
                        break;
                    default:
                        result[index] ^= 66;
                        break;
                }
                index++;
            }
            decoded[n] = new String(result).intern();
        }
        labels = decoded;
    }

    /**
     * Create a new instance of this class.
     */
    public LineSpacingEditor() {
        super("Line spacing", TextElement.Properties.LINE_SPACING);
    }

    public EnumValue<LineSpacing> getLineSpacingValue(TextElement textElement) {
        // Only the enum constant is carried into the new EnumValue, taken from the DebugFlags
        // source and not from the element's stored value.
        return new EnumValue<LineSpacing>(DebugFlags.lineSpacing(textElement).getValue());
    }

    public void setLineSpacing(TextElement textElement, EnumValue<LineSpacing> lineSpacing, Map<String, Object> context) {
        // The EnumValue is stored as passed; context is not used.
        textElement.setLineSpacing(lineSpacing);
    }

    protected LineSpacing[] getLineSpacingOptions() {
        // The offered choices follow the declaration order of LineSpacing.
        return LineSpacing.values();
    }

    protected EnumValue<LineSpacing> toEnumValue(LineSpacing lineSpacing) {
        return new EnumValue<LineSpacing>(lineSpacing);
    }

    @Override
	protected String getDescription() {
        // The description text is labels[1]; labels[0] is not read in this class.
        return labels[1];
    }
    
    protected EnumValue<LineSpacing> getLineSpacingElementValue(TextElement textElement) {
        return textElement.getLineSpacing();
    }
    
    protected Style getLineSpacingStyle(TextElement element) {
        return DebugFlags.lineSpacing(element).getStyle();
    }

	protected boolean isDefaultValue(EnumValue<LineSpacing> value) {
        // The decision rests on the flag carried by the EnumValue, not on comparing its constant
        // with LineSpacing.getDefaultValue().
        return value.isDefault();
    }

    @Override
	protected EnumValue<LineSpacing> getDefaultValue() {
        // Builds a new wrapper around LineSpacing.getDefaultValue() on every call, passing true as
        // the second constructor argument.
        return new EnumValue<LineSpacing>(LineSpacing.getDefaultValue(), true);
    }

	@Override
	protected Object readValue(ReportElement element) {
		// Unlike getValue, this returns the element's own EnumValue object, not a newly built
		// wrapper.
		return this.getLineSpacingElementValue((TextElement) element);
	}

	@Override
	protected Style getStyle(ReportElement element) {
		return this.getLineSpacingStyle((TextElement) element);
	}

	@Override
	public Object getValue(ReportElement element) {
		return this.getLineSpacingValue((TextElement) element);
	}

	@Override
	protected EnumValue toValue(Enum e) {
		// A constant from any other enum throws ClassCastException here.
		return this.toEnumValue((LineSpacing) e);
	}

	@Override
	protected Enum[] getEnumValues() {
		return this.getLineSpacingOptions();
	}

	@Override
	public void setValue(ReportElement element, Object value, Map context) {
		// A value that is not an EnumValue throws ClassCastException here; the generic type
		// argument is not checked at runtime.
		this.setLineSpacing((TextElement) element, (EnumValue<LineSpacing>) value, context);
	}

	@Override
	protected boolean isDefaultValue(Object value) {
		// The cast is unchecked, so a non-EnumValue argument fails here with ClassCastException.
		return this.isDefaultValue((EnumValue<LineSpacing>) value);
	}

}
