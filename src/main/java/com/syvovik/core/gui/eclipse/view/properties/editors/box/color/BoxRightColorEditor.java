/*
 * Exposes the right border color of a report element's box as an editable color property. The
 * overrides taking a ReportElement cast it to ChildReportElement, and getBox then casts it to
 * IBoxContainer to reach its IBox, so an element that is not both throws ClassCastException.
 * getValue wraps the value of the entry DebugFlags.rightFlag returns for the box and element,
 * while readValue returns the right pen's stored color and setValue writes onto that pen. getStyle
 * also goes through DebugFlags.rightFlag, so the displayed value and style come from that lookup
 * rather than from the pen directly.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.box.color;

import com.syvovik.ColorProperty;
import com.syvovik.Editable;
import com.syvovik.Enabled;
import com.syvovik.core.gui.DebugFlags;
import com.syvovik.model.structure.ChildReportElement;
import com.syvovik.model.structure.IBox;
import com.syvovik.model.structure.IBoxContainer;
import com.syvovik.model.structure.NumberValue;
import com.syvovik.model.structure.Pen;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.impl.Style;

import java.util.Map;

@Enabled
@Editable
public final class BoxRightColorEditor extends ColorProperty {
    /** Encoded texts, decoded once when the class is loaded. */
    private static final String[] TEXTS = { decode(""), decode("") };

    public BoxRightColorEditor() {
        super("Right color", Pen.Properties.COLOR);
    }

    public NumberValue<Integer> getRightColor(final ChildReportElement element) {
        final IBox box = getBox(element);
        // The cast requires the flag entry's value to be an Integer; any other type throws
        // ClassCastException before a NumberValue is built.
        return new NumberValue<Integer>((Integer) DebugFlags.rightFlag(box, element).getValue());
    }

    public void setRightColor(final ChildReportElement element, final NumberValue<Integer> color, final Map<String, Object> context) {
        final IBox box = getBox(element);
        // The context map is not consulted; the given NumberValue is handed straight to the right
        // pen.
        box.getRightPen().setColor(color);
    }

    @Override
    protected String getDescription() {
        return TEXTS[1];
    }

    protected NumberValue<Integer> getRightColorValue(final ChildReportElement element) {
        final IBox box = getBox(element);
        // Unlike getRightColor, this returns whatever the pen's getColor returns instead of
        // building a new NumberValue around a looked-up value.
        return box.getRightPen().getColor();
    }

    @Override
    protected NumberValue<Integer> getDefaultValue() {
        return new NumberValue<Integer>(0, true);
    }

    private IBox getBox(ChildReportElement element) {
        final IBox box = ((IBoxContainer) element).getBox();
        return box;
    }

    protected Style getRightStyle(ChildReportElement element) {
        // The cast to the concrete Style class fails if the flag entry's style is some other
        // implementation.
        return (Style) DebugFlags.rightFlag(getBox(element), element).getStyle();
    }

    @Override
    protected Object readValue(final ReportElement element) {
        return getRightColorValue((ChildReportElement) element);
    }

    @Override
    public Object getValue(final ReportElement element) {
        return getRightColor((ChildReportElement) element);
    }

    @Override
    public void setValue(final ReportElement element, final Object value, final Map context) {
        setRightColor((ChildReportElement) element, (NumberValue<Integer>) value, context);
    }

    @Override
    protected Style getStyle(final ReportElement element) {
        return getRightStyle((ChildReportElement) element);
    }

    private static String decode(final String encoded) {
        // Empty input returns at once, which the do-while below needs because it writes chars[0]
        // before testing the length.
        if (encoded.length() == 0) return encoded;
        final char[] chars = encoded.toCharArray();
        int i = 0;
        // the first character is always processed
        do {
            final int mask;
            // The mask repeats every five characters by index: indexes 0 and 5 use 3, and index 7
            // gives 7 % 5 = 2, so it uses 57.
            switch (i % 5) {
                case 0:
                    mask = 3;
                    break;
                case 1:
                    mask = 107;
                    break;
                case 2:
                    mask = 57;
                    break;
                case 3:
                    mask = 103;
                    break;
                default:
                    mask = 109;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
            i++;
        } while (i < chars.length);
        // Interning makes equal decoded texts share one pooled instance.
        return new String(chars).intern();
    }
}
