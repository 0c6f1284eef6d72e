package com.syvovik.core.gui;

import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;

abstract class TextVerifyListener implements VerifyListener
{
    public final void verifyText(VerifyEvent e)
    {
        e.doit = acceptText(e.text);
    }

    private boolean acceptText(String s)
    {
        for (int i = 0, l = s.length(); i < l; i++) {
            char c = s.charAt(i);
            if (!acceptChar(c, i, s)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Checks if the given character should be accepted in the text.
     *
     * @param c the character
     * @param i the index of the character
     * @param s the complete text
     * @return {@code true} if the character is acceptable,
     * {@code false} otherwise
     */
    protected abstract boolean acceptChar(char c, int i, String s);
}
