/*
 * Sends toolbar button presses to the owning data source page. The lookup button opens the
 * connection dialog, and the refresh button reloads the fields. The public constructor ignores its
 * second argument and delegates to the private one.
 */
package com.syvovik.core.gui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Widget;

class ToolbarSelectionListener extends SelectionAdapter {
   final DataSourcePage owner;

   private ToolbarSelectionListener(DataSourcePage dataSourcePage) {
      owner = dataSourcePage;
   }

   public void widgetSelected(SelectionEvent e) {
      if (e.widget == owner.lookupButton) {
         owner.openConnectionDialog();
         
         // Returns after the dialog when ColumnSorter.toggleFlag is false; otherwise the checks
         // below still run for this widget.
         if (!ColumnSorter.toggleFlag) return;
      }

      if (e.widget == owner.refreshButton) {
         owner.refreshFields();
      }

      if (e.widget != owner.editButton && e.widget != owner.refreshButton
            && e.widget != owner.removeButton) {
         Widget widget = e.widget;
      }
   }

   ToolbarSelectionListener(DataSourcePage dataSourcePage, ToolbarSelectionListener listener) {
      this(dataSourcePage);
   }
}
