/*
 * On any selection, reads the locale from the owner's formatter and passes it to the owner's
 * setLocale, so the owner follows the formatter.
 */
package com.syvovik.core.gui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class FormatterLocaleListener extends SelectionAdapter {
  final FormatOptionsComposite owner;
    FormatterLocaleListener(
        final FormatOptionsComposite aboveOwner) {
      this.owner = aboveOwner;
    }
    public void widgetSelected(final SelectionEvent e) {
      owner.setLocale(owner.formatter.getLocale());
    }
  }
