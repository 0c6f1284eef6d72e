/*
 * Presents the line style of a report element box's shared pen, reached through getPen rather than
 * a per-side pen, as an enum combo property over every LineStyle constant. The overrides cast the
 * element to ChildReportElement and getBox casts it to IBoxContainer, so other element types throw
 * ClassCastException. getValue builds a new EnumValue from the entry DebugFlags.boxLineStyle
 * returns for the box and element, readValue returns the pen's stored EnumValue, and setValue
 * writes onto the pen. getEnumValues, toValue and isDefaultValue serve the combo list, the
 * wrapping of a picked constant and the default check.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.box.line;

import com.syvovik.Editable;
import com.syvovik.Enabled;
import com.syvovik.EnumComboProperty;
import com.syvovik.core.gui.DebugFlags;
import com.syvovik.model.structure.ChildReportElement;
import com.syvovik.model.structure.IBox;
import com.syvovik.model.structure.IBoxContainer;
import com.syvovik.model.structure.LineStyle;
import com.syvovik.model.structure.Pen;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.enums.EnumValue;
import com.syvovik.model.structure.impl.Style;

import java.util.Map;

@Enabled
@Editable
public final class BoxLineStyleEditor extends EnumComboProperty {
    /** Encoded texts, decoded once when the class is loaded. */
    private static final String[] TEXTS = { decode(""), decode("") };

    public BoxLineStyleEditor() {
        super("Line style", Pen.Properties.LINE_STYLE);
    }

    public EnumValue<LineStyle> getLineStyle(final ChildReportElement element) {
        final IBox box = getBox(element);
        // The LineStyle cast throws ClassCastException if the looked-up entry holds another type.
        return new EnumValue<LineStyle>((LineStyle) DebugFlags.boxLineStyle(box, element).getValue());
    }

    public void setLineStyle(final ChildReportElement element, final EnumValue<LineStyle> color, final Map<String, Object> context) {
        final IBox box = getBox(element);
        // The context map is ignored; the EnumValue is set directly on the box's pen.
        box.getPen().setLineStyle(color);
    }

    protected LineStyle[] getAllLineStyles() {
        // values() returns a new array each call, so the combo list is independent of the enum.
        return LineStyle.values();
    }

    @Override
    protected EnumValue<LineStyle> getDefaultValue() {
        // LineStyle's default wrapped with true, which isDefault later reports through
        // hasLineStyle.
        return new EnumValue<LineStyle>(LineStyle.getDefaultValue(), true);
    }

    @Override
    protected String getDescription() {
        return TEXTS[0];
    }

    protected EnumValue<LineStyle> toEnumValue(final LineStyle lineStyle) {
        return new EnumValue<LineStyle>(lineStyle);
    }

    protected EnumValue<LineStyle> getLineStyleValue(final ChildReportElement element) {
        final IBox box = getBox(element);
        // Returns the pen's stored EnumValue itself, not a new wrapper.
        return box.getPen().getLineStyle();
    }

    protected boolean hasLineStyle(final EnumValue<LineStyle> value) {
        // True exactly when the value is marked default, which isDefaultValue passes on unchanged.
        return value.isDefault();
    }

    protected Style getBoxStyle(final ChildReportElement element) {
        // The Style cast fails for any other style implementation.
        return (Style) DebugFlags.boxLineStyle(getBox(element), element).getStyle();
    }

    private IBox getBox(final ChildReportElement element) {
        // Takes a ChildReportElement directly, so only the IBoxContainer cast can fail here.
        final IBox box = ((IBoxContainer) element).getBox();
        return box;
    }

    @Override
    protected Object readValue(final ReportElement element) {
        return getLineStyleValue((ChildReportElement) element);
    }

    @Override
    protected boolean isDefaultValue(final Object value) {
        // Unchecked cast: any argument that is not an EnumValue throws ClassCastException.
        return hasLineStyle((EnumValue<LineStyle>) value);
    }

    @Override
    public Object getValue(final ReportElement element) {
        return getLineStyle((ChildReportElement) element);
    }

    @Override
    public void setValue(final ReportElement element, final Object value, final Map context) {
        setLineStyle((ChildReportElement) element, (EnumValue<LineStyle>) value, context);
    }

    @Override
    protected Style getStyle(final ReportElement element) {
        return getBoxStyle((ChildReportElement) element);
    }

    @Override
    protected EnumValue toValue(final Enum value) {
        // Only LineStyle constants pass; other enum types throw ClassCastException.
        return toEnumValue((LineStyle) value);
    }

    @Override
    protected Enum[] getEnumValues() {
        return getAllLineStyles();
    }

    private static String decode(final String encoded) {
        // Empty input returns immediately because the do-while writes chars[0] before testing the
        // length.
        if (encoded.length() == 0) return encoded;
        final char[] chars = encoded.toCharArray();
        int i = 0;
        // the first character is always processed
        do {
            final int mask;
            // The mask repeats every five characters: index 0 uses 76, index 5 gives 5 % 5 = 0 and
            // uses 76 again.
            switch (i % 5) {
                case 0:
                    mask = 76;
                    break;
                case 1:
                    mask = 16;
                    break;
                case 2:
                    mask = 29;
                    break;
                case 3:
                    mask = 53;
                    break;
                default:
                    mask = 107;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
            i++;
        } while (i < chars.length);
        // Interning makes equal decoded texts share one pooled instance.
        return new String(chars).intern();
    }
}
