/*
 * Makes the entry viewer's checkboxes act as a single choice. Checking an entry unchecks every
 * other one and stores that entry's key in the owner's selectedKey, while unchecking stores null.
 * After either case the viewer is refreshed and its selection is reset.
 */
package com.syvovik.core.gui;

import java.util.Map;

import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.StructuredSelection;

class CheckedEntryListener implements ICheckStateListener {
   final MapFieldControl owner;

   CheckedEntryListener(MapFieldControl mapFieldControl) {
      owner = mapFieldControl;
   }

   @Override
   public void checkStateChanged(CheckStateChangedEvent event) {
      Map.Entry<String, String> selectedEntry = null;
      
      if (event.getChecked()) {
         // All entries are cleared first and the event's element is then checked again; in the
         // other order the clear would undo the new check.
         owner.viewer.setAllChecked(false);
         owner.viewer.setChecked(event.getElement(), true);
         
         // Viewer elements must be Map.Entry<String, String>, or this cast fails.
         selectedEntry = (Map.Entry<String, String>) event.getElement();
      }
      
      // store currently selected entry key
      owner.selectedKey = selectedEntry == null ? null : selectedEntry.getKey();
      
      // refresh value viewer
      owner.viewer.refresh();
      
      // set value viewer input as a selection of the value viewer
      owner.viewer.setSelection(selectedEntry == null ? null : new StructuredSelection());
   }
}
