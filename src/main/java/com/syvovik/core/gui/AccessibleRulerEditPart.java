/*
 * Accessibility adapter for a rounded-rectangle edit part whose getName always answers with one
 * string fixed when the class loads. A static initializer builds that string by transforming a
 * literal one character at a time. The constructor passes its second edit part to the superclass
 * and keeps the first as owner.
 */
package com.syvovik.core.gui;

import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.swt.accessibility.AccessibleEvent;

/**
 * Accessible edit part that reports a fixed name.
 *
 */
class AccessibleRulerEditPart extends GraphicalAccessibleEditPart {
    final RoundedRectEditPart owner;
    private static final String accessibleName;

    static {
        char[] chars = "".toCharArray();
        int length = chars.length;
        int index = 0;
        int limit = length;
        char[] buffer = chars;
        int phase;
        // Phase 0 transforms one character and phase 1 checks whether all are done. A
        // one-character input starts by transforming, while any other length starts with the
        // check.
        if (length == 1) {
            phase = 0;
        } else {
            phase = 1;
        }
        while (true) {
            if (phase == 0) {
                char[] target = buffer;
                int position = index;
                while (true) {
                    char c = target[position];
                    int key;
                    // The XOR key cycles through five values by position, so characters 0 and 5
                    // share key 120.
                    switch (index % 5) {
                        case 0:
                            key = 120;
                            break;
                        case 1:
                            key = 115;
                            break;
                        case 2:
                            key = 123;
                            break;
                        case 3:
                            key = 75;
                            break;
                        default:
                            key = 2;
                            break;
                    }
                    target[position] = (char) (c ^ key);
                    index++;
                    // Phase 0 only runs while limit is greater than index, so limit is nonzero
                    // here and each pass handles exactly one character.
                    if (limit != 0) {
                        break;
                    }
                    target = buffer;
                    position = limit;
                }
                phase = 1;
                continue;
            }
            // For a two-character input, the check sees 0 < 2, char 0 is XORed with 120, then 1 <
            // 2 and char 1 is XORed with 115, then 2 <= 2 stores the interned result.
            if (limit <= index) {
                accessibleName = new String(buffer).intern();
                break;
            }
            phase = 0;
        }
    }

    /**
     * Only the second argument reaches the superclass, and the first is kept as owner.
     */
    AccessibleRulerEditPart(RoundedRectEditPart serviceEditPart,
            AbstractGraphicalEditPart serviceEditPart0) {
        super(serviceEditPart0);
        owner = serviceEditPart;

    }

    @Override
    public void getName(AccessibleEvent e) {
        e.result = accessibleName;
    }
}
