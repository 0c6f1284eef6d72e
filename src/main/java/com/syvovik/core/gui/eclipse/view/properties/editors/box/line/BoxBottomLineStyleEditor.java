/*
 * Presents the bottom border line style of a report element's box as an enum combo property over
 * all LineStyle constants. The overrides cast the element to ChildReportElement and getBox casts
 * it to IBoxContainer, so other element types throw ClassCastException. getValue builds an
 * EnumValue from the entry DebugFlags.bottomStyle returns for the box and element, while readValue
 * returns the bottom pen's stored EnumValue and setValue writes onto that pen. getEnumValues
 * supplies the combo choices, toValue wraps a chosen constant, and isDefaultValue asks the
 * EnumValue whether it is marked default.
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
public final class BoxBottomLineStyleEditor extends EnumComboProperty {
    /** Encoded texts, decoded once when the class is loaded. */
    private static final String[] TEXTS = { decode(""), decode("") };

    public BoxBottomLineStyleEditor() {
        super("Bottom line style", Pen.Properties.LINE_STYLE);
    }

    public EnumValue<LineStyle> getLineStyle(final ChildReportElement element) {
        int counter = BoxTopLineStyleEditor.counter;
        final IBox box = getBox((ReportElement) element);
        // The LineStyle cast requires the looked-up entry's value to be a LineStyle; anything else
        // throws ClassCastException.
        final EnumValue<LineStyle> value = new EnumValue<LineStyle>((LineStyle) DebugFlags.bottomStyle(box, element).getValue());
        if (DebugFlags.active) {
            counter++;
            BoxTopLineStyleEditor.counter = counter;
        }
        return value;
    }

    public void setLineStyle(final ChildReportElement element, final EnumValue<LineStyle> color, final Map<String, Object> context) {
        final IBox box = getBox((ReportElement) element);
        // The context map is ignored; the EnumValue is set directly on the bottom pen.
        box.getBottomPen().setLineStyle(color);
    }

    @Override
    protected EnumValue<LineStyle> getDefaultValue() {
        // Built from LineStyle's own default and passed true, the same flag that hasLineStyle
        // later reads through isDefault.
        return new EnumValue<LineStyle>(LineStyle.getDefaultValue(), true);
    }

    protected LineStyle[] getAllLineStyles() {
        // values() returns a new array on each call, so callers may alter the combo list without
        // touching the enum.
        return LineStyle.values();
    }

    @Override
    protected String getDescription() {
        return TEXTS[0];
    }

    protected EnumValue<LineStyle> toEnumValue(final LineStyle lineStyle) {
        return new EnumValue<LineStyle>(lineStyle);
    }

    protected EnumValue<LineStyle> getLineStyleValue(final ChildReportElement element) {
        final IBox box = getBox((ReportElement) element);
        // Returns the pen's stored EnumValue as is, unlike getLineStyle which builds a new one.
        return box.getBottomPen().getLineStyle();
    }

    protected boolean hasLineStyle(final EnumValue<LineStyle> value) {
        // Despite its name this returns true exactly when the value reports itself as the default,
        // which is what isDefaultValue relies on.
        return value.isDefault();
    }

    protected Style getBoxStyle(final ChildReportElement element) {
        // The Style cast fails if the looked-up entry carries a different style implementation.
        return (Style) DebugFlags.bottomStyle(getBox(element), element).getStyle();
    }

    private IBox getBox(final ReportElement element) {
        final IBox box = ((IBoxContainer) element).getBox();
        return box;
    }

    @Override
    protected Object readValue(final ReportElement element) {
        return getLineStyleValue((ChildReportElement) element);
    }

    @Override
    protected boolean isDefaultValue(final Object value) {
        // The unchecked cast assumes the caller passes an EnumValue; any other object throws
        // ClassCastException inside the cast.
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
        // A constant from another enum type throws ClassCastException at the LineStyle cast.
        return toEnumValue((LineStyle) value);
    }

    @Override
    protected Enum[] getEnumValues() {
        return getAllLineStyles();
    }

    private static String decode(final String encoded) {
        // Empty input returns immediately because the do-while below writes chars[0] before
        // checking the length.
        if (encoded.length() == 0) return encoded;
        final char[] chars = encoded.toCharArray();
        int i = 0;
        // the first character is always processed
        do {
            final int mask;
            // The mask repeats every five characters: index 0 uses 17, index 8 gives 8 % 5 = 3 and
            // uses 29.
            switch (i % 5) {
                case 0:
                    mask = 17;
                    break;
                case 1:
                    mask = 38;
                    break;
                case 2:
                    mask = 84;
                    break;
                case 3:
                    mask = 29;
                    break;
                default:
                    mask = 69;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
            i++;
        } while (i < chars.length);
        // Interning makes equal decoded texts share one instance.
        return new String(chars).intern();
    }
}
