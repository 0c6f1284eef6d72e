/*
 * Exposes the top border color of a report element's box as an editable color property. The
 * overrides cast the ReportElement to ChildReportElement, and getBox casts it to IBoxContainer to
 * get the IBox, so an element that is not both throws ClassCastException. getValue wraps the value
 * of the entry DebugFlags.topFlag returns for the box and element, readValue returns the top pen's
 * stored color, and setValue writes the given NumberValue onto the top pen. getStyle takes its
 * Style from the same DebugFlags.topFlag lookup.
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
public final class BoxTopColorEditor extends ColorProperty {
    public static int counter;

    /** Encoded texts, decoded once when the class is loaded. */
    private static final String[] TEXTS = { decode(""), decode("") };

    public BoxTopColorEditor() {
        super("Top color", Pen.Properties.COLOR);
    }

    public NumberValue<Integer> getTopColor(final ChildReportElement element) {
        final IBox box = getBox((ReportElement) element);
        // The Integer cast throws ClassCastException if the looked-up entry holds another type.
        return new NumberValue<Integer>((Integer) DebugFlags.topFlag(box, element).getValue());
    }

    public void setTopColor(final ChildReportElement element, final NumberValue<Integer> color, final Map<String, Object> context) {
        final IBox box = getBox((ReportElement) element);
        // The context map is ignored; the color goes directly onto the box's top pen.
        box.getTopPen().setColor(color);
    }

    @Override
    protected String getDescription() {
        return TEXTS[1];
    }

    protected NumberValue<Integer> getTopColorValue(final ChildReportElement element) {
        final IBox box = getBox((ReportElement) element);
        // Returns the pen's own stored value, not a new NumberValue, so it reflects what
        // setTopColor last wrote.
        return box.getTopPen().getColor();
    }

    @Override
    protected NumberValue<Integer> getDefaultValue() {
        return new NumberValue<Integer>(0, true);
    }

    /**
     * It takes a ReportElement, so the ChildReportElement callers upcast before calling; the
     * IBoxContainer cast is what can fail.
     */
    private IBox getBox(final ReportElement element) {
        final IBox box = ((IBoxContainer) element).getBox();
        return box;
    }

    protected Style getTopStyle(ChildReportElement element) {
        return (Style) DebugFlags.topFlag(getBox(element), element).getStyle();
    }

    @Override
    protected Object readValue(final ReportElement element) {
        return getTopColorValue((ChildReportElement) element);
    }

    @Override
    public Object getValue(final ReportElement element) {
        return getTopColor((ChildReportElement) element);
    }

    @Override
    public void setValue(final ReportElement element, final Object value, final Map context) {
        setTopColor((ChildReportElement) element, (NumberValue<Integer>) value, context);
    }

    @Override
    protected Style getStyle(final ReportElement element) {
        return getTopStyle((ChildReportElement) element);
    }

    private static String decode(final String encoded) {
        // Empty input returns unchanged, since the do-while would otherwise index chars[0] of an
        // empty array.
        if (encoded.length() == 0) return encoded;
        final char[] chars = encoded.toCharArray();
        int i = 0;
        // the first character is always processed
        do {
            final int mask;
            // The mask cycles with a period of five: index 0 uses 118, index 6 gives 6 % 5 = 1 and
            // uses 27.
            switch (i % 5) {
                case 0:
                    mask = 118;
                    break;
                case 1:
                    mask = 27;
                    break;
                case 2:
                    mask = 4;
                    break;
                case 3:
                    mask = 18;
                    break;
                default:
                    mask = 49;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
            i++;
        } while (i < chars.length);
        // Interning returns the pooled instance for this content.
        return new String(chars).intern();
    }
}
