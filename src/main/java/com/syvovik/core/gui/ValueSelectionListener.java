/*
 * Keeps a value text field and a toggle tool item in step with the owner's style viewer selection.
 * On each selection change it shows the holder's numeric value, or nothing when the selection is
 * empty or the value is null. It then calls the refresher with false. The tool item is enabled
 * only for a non-empty selection whose value is not constant.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.NumberValue;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolItem;

class ValueSelectionListener implements ISelectionChangedListener {
   final PropertiesPanel owner;
   private final Text valueField;
   private final ValueHolder valueAccessor;
   private final ValueRefresher refresher;
   private final ToolItem toggleItem;

   ValueSelectionListener(PropertiesPanel styleDialog, Text text,
         ValueHolder valueAccessor, ValueRefresher refresher, ToolItem toggleItem) {
      owner = styleDialog;
      valueField = text;
      this.valueAccessor = valueAccessor;
      this.refresher = refresher;
      this.toggleItem = toggleItem;
   }

   public void selectionChanged(SelectionChangedEvent event) {
      // The selection is read from owner.styleViewer rather than from the event, so only that
      // viewer's state counts.
      Object selectedNode = ((StructuredSelection) owner.styleViewer.getSelection())
            .getFirstElement();

      // A missing first element, or one equal to the EMPTY selection, counts as an empty
      // selection.
      boolean emptySelection = selectedNode == null || StructuredSelection.EMPTY.equals(selectedNode);

      // set text
      valueField.setText(emptySelection ? "" :
            valueAccessor.getValue() != null ?
                  String.valueOf(((NumberValue<?>) valueAccessor.getValue()).getValue()) : "");

      refresher.refresh(false);

      // enable/disable tool-buttons based on constant state
      toggleItem.setEnabled(!emptySelection && !((NumberValue<?>) valueAccessor.getValue()).isConstant());
   }
}
