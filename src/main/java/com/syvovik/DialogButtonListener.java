/*
 * Routes selection events from the buttons of a DatasetRunDialog to the matching dialog action by
 * comparing the event's widget with the dialog's button fields. It handles the two reset buttons
 * itself by writing a stored text into the first or second text field and setting the dialog's
 * changed flag. Afterwards the button that fired gets the keyboard focus.
 */
package com.syvovik;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;

/**
 * Listener for selections of dialog buttons
 */
class DialogButtonListener extends SelectionAdapter {

    /** masked texts, decoded on class initialization */
    private static final String[] TEXTS = { decode(""), decode("") };

    /** owning dialog */
    final DatasetRunDialog owner;

    DialogButtonListener(DatasetRunDialog owner) {
        this.owner = owner;
    }

    /* @see org.eclipse.swt.events.SelectionAdapter#widgetSelected(org.eclipse.swt.events.SelectionEvent) */
    @Override
    public void widgetSelected(SelectionEvent e) {
        // Buttons are matched by identity and the first match wins; a widget that matches no
        // branch still reaches the focus step below.
        if (e.widget == owner.addButton)
            owner.addParameter();
        else if (e.widget == owner.editButton)
            owner.editParameter();
        else if (e.widget == owner.removeButton)
            owner.removeParameter();
        else if (e.widget == owner.resetSecondButton)
            resetSecondField();
        else if (e.widget == owner.resetFirstButton)
            resetFirstField();
        else if (e.widget == owner.moveUpButton)
            owner.moveUp();
        else if (e.widget == owner.moveDownButton)
            owner.moveDown();
        else if (e.widget == owner.clearButton)
            owner.clearParameters();
        // Runs for every Button source, whether or not it matched a branch above.
        if (e.widget instanceof Button) {
            ((Button) e.widget).setFocus();
        }
    }

    private void resetFirstField() {
        // The first field takes the second stored text, while the second field takes the first.
        owner.firstText.setText(TEXTS[1]);
        // Marks the dialog as changed even when the text already had this value.
        owner.changed = true;
    }

    private void resetSecondField() {
        owner.secondText.setText(TEXTS[0]);
        owner.changed = true;
    }

    /** reverses the character masking of a stored text */
    private static String decode(String text) {
        // XORs each character with one of five masks picked by index mod 5, so index 7 uses 126 (7
        // % 5 = 2). XOR undoes itself, so applying the same mask again restores the input, and the
        // result is interned.
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 5) {
            case 0:
                mask = 5;
                break;
            case 1:
                mask = 26;
                break;
            case 2:
                mask = 126;
                break;
            case 3:
                mask = 115;
                break;
            default:
                mask = 16;
                break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        return new String(chars).intern();
    }

}
