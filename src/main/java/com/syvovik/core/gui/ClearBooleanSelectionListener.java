/*
 * Clears the current style's formatted setting by storing a new BooleanValue. It then unchecks the
 * format checkbox and disables the clear-format tool item.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.BooleanValue;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class ClearBooleanSelectionListener extends SelectionAdapter {
   final PropertiesPanel owner;

   ClearBooleanSelectionListener(PropertiesPanel styleDialog) {
      owner = styleDialog;
   }

   public void widgetSelected(SelectionEvent e) {
      // The value is read from owner.currentStyle when the event fires, so it applies to whichever
      // style is current at that moment.
      owner.currentStyle.setFormatted(new BooleanValue(false, true));
      
      // clear the formatting checkbox and disable the tool item
      owner.formatCheck.setSelection(false);
      owner.clearFormatItem.setEnabled(false);
   }
}
