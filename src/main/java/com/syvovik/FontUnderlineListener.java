/*
 * On selection, takes the owner's current font, sets its strikeout to a BooleanValue built from
 * false and true, and passes that font back through the owner's setValue; the widget's own state
 * is never read.
 */
package com.syvovik;

import com.syvovik.model.structure.BooleanValue;
import com.syvovik.model.structure.ITextFont;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class FontUnderlineListener extends SelectionAdapter {

    final AbstractFontPropertyEditor owner;

    FontUnderlineListener(AbstractFontPropertyEditor editor) {
        owner = editor;
    }

    @Override
    public void widgetSelected(SelectionEvent e) {
        ITextFont newFont = owner.getCurrentFont();
        newFont.setStrikeout(new BooleanValue(Boolean.valueOf(false), true));
        owner.setValue(newFont);
    }

}
