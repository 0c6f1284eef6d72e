/*
 * On selection, writes the default VerticalAlignment into the owner panel's current style as an
 * EnumValue flagged true. It then selects that same default in the guarded viewer so the control
 * matches the style, and disables the owner's vertical reset item. The owner must already hold a
 * current style.
 */
package com.syvovik.core.gui;

import com.syvovik.GuardedSelectionProvider;
import com.syvovik.model.structure.VerticalAlignment;
import com.syvovik.model.structure.enums.EnumValue;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class AlignmentResetSelectionAdapter extends SelectionAdapter {
  final PropertiesPanel owner;
  private final GuardedSelectionProvider viewer;
    AlignmentResetSelectionAdapter(
        final PropertiesPanel aboveOwner,
        final GuardedSelectionProvider viewerFrom) {
      this.owner = aboveOwner;
      this.viewer = viewerFrom;
    }

    public void widgetSelected(
        @SuppressWarnings("unused") final SelectionEvent event) {
      owner.currentStyle.setVerticalAlignment(new EnumValue(
          VerticalAlignment.getDefaultValue(), true));
      viewer.setSelection(new StructuredSelection(
              VerticalAlignment.getDefaultValue()));
      owner.resetVerticalItem.setEnabled(false);
    }
  }
