/*
 * When a selection fires, it reapplies the data model's current locale to the owning settings
 * panel through setLocale.
 */
package com.syvovik.core.gui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class RefreshSelectionListener extends SelectionAdapter {
   final SettingsPanel owner;

   RefreshSelectionListener(SettingsPanel settingsPanel) {
      owner = settingsPanel;
   }

   public void widgetSelected(SelectionEvent e) {
      owner.setLocale(owner.dataModel.getLocale());
   }
}
