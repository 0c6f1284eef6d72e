/*
 * Edits the vertical alignment of a text element as a combo of every VerticalAlignment constant,
 * each wrapped in an EnumValue. The shown value and the style come from the object that
 * DebugFlags.textVerticalAlignment returns for the element. readValue and setValue use the
 * element's own stored alignment instead. getDefaultValue builds a wrapper with true as the second
 * constructor argument, and isDefaultValue defers entirely to the value's isDefault. getCategory
 * returns entry 0 of a string table that the static block fills when the class loads.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.text;

import com.syvovik.core.gui.DebugFlags;
import com.syvovik.model.structure.VerticalAlignment;
import com.syvovik.model.structure.basic.TextElement;
import com.syvovik.model.structure.enums.EnumValue;
import com.syvovik.model.structure.impl.Style;
import com.syvovik.EnumComboProperty;
import com.syvovik.Enabled;
import com.syvovik.Editable;

import java.util.Map;

/**
 * Property editor for text vertical alignment
 */
@Enabled
@Editable
public final class TextVerticalAlignmentPropertyEditor extends EnumComboProperty<TextElement, EnumValue<VerticalAlignment>, VerticalAlignment> {
    /**
     * Filled once by the static initializer below; getCategory reads entry 0.
     */
    private static final String[] STRINGS;

    static {
        // Fills the entries in order, index 0 first and then index 1. Each pass converts a char
        // array in place with a key that repeats every five positions, and the array is assigned
        // to STRINGS only after the last pass.
        String[] strings = new String[2];
        String[] target = strings;
        int index = 0;
        String encoded = "";
        int nextState = -1;
        outer: while (true) {
            int state = nextState;
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            int limit = length;
            char[] buffer = chars;
            int phase;
            if (length == 1) {
                phase = 0;
            } else {
                phase = 1;
            }
            while (true) {
                if (phase == 0) {
                    char[] work = buffer;
                    int offset = pos;
                    while (true) {
                        char ch = work[offset];
                        int key;
                        switch (pos % 5) {
                            case 0:
                                key = 61;
                                break;
                            case 1:
                                key = 70;
                                break;
                            case 2:
                                key = 99;
                                break;
                            case 3:
                                key = 34;
                                break;
                            default:
                                key = 101;
                                break;
                        }
                        work[offset] = (char) (ch ^ key);
                        pos++;
                        if ((limit = limit) != 0) {
                            break;
                        }
                        work = buffer;
                        offset = limit;
                    }
                    phase = 1;
                    continue;
                }
                if ((limit = limit) <= pos) {
                    String decoded = new String(buffer).intern();
                    int offset = limit;
                    // The first pass (state -1) stores index 0 and schedules index 1 with state 0;
                    // the pass with state 0 stores the last entry, publishes the array and leaves
                    // the loop.
                    switch (state) {
                        case 0:
                            target[index] = decoded;
                            STRINGS = strings;
                            break outer;
                        default:
                            target[index] = decoded;
                            target = strings;
                            index = 1;
                            encoded = "";
                            nextState = 0;
                            continue outer;
                    }
                }
                phase = 0;
            }
        }
    }

    public TextVerticalAlignmentPropertyEditor() {
        // Gives the combo base class the display title and the property key for vertical alignment
        // on a text element.
        super("Vertical alignment",TextElement.Properties.VERTICAL_ALIGNMENT);
    }
    
    @Override
    public EnumValue<VerticalAlignment> getValue(TextElement text) {
        // Unlike readValue, this reads through DebugFlags.textVerticalAlignment and wraps its
        // value in a new EnumValue on every call; the cast throws ClassCastException if that value
        // is not a VerticalAlignment.
        return new EnumValue<VerticalAlignment>((VerticalAlignment) DebugFlags.textVerticalAlignment(text).getValue());
    }
    
    @Override
    public void setValue(TextElement text, EnumValue<VerticalAlignment> alignment, Map<String, Object> args) {
        // Stores the received wrapper itself rather than its enum constant; args is not used.
        text.setVerticalAlignment(alignment);
    }
   
    @Override
    protected VerticalAlignment[] getEnumValues() {
        // The combo offers every VerticalAlignment constant, in declaration order.
        return VerticalAlignment.values();
    }
    
    @Override
    protected String getCategory() {
        return STRINGS[0];
    }
    
    @Override
    protected EnumValue<VerticalAlignment> getDefaultValue() {
        // A new wrapper on each call, made with true as the second constructor argument, unlike
        // the one-argument form toValue uses.
        return new EnumValue<VerticalAlignment>(VerticalAlignment.getDefaultValue(), true);
    }
    
    @Override
    protected EnumValue<VerticalAlignment> toValue(VerticalAlignment alignment) {
        // Choices picked in the combo are wrapped with the one-argument constructor.
        return new EnumValue<VerticalAlignment>(alignment);
    }
    
    @Override
    protected EnumValue<VerticalAlignment> readValue(TextElement element) {
        return element.getVerticalAlignment();
    }
    
    @Override
    protected Style getStyle(TextElement element) {
        // Style comes from the same DebugFlags object that getValue reads, cast to the model's
        // Style class.
        return (Style) DebugFlags.textVerticalAlignment(element).getStyle();
    }
   
    @Override
    protected boolean isDefaultValue(EnumValue<VerticalAlignment> value) {
        return value.isDefault();
    }
}
