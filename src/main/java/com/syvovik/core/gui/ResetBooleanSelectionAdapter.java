/*
 * On selection, stores a non-italic BooleanValue flagged true in the owner's current style. It
 * also unchecks the italic control and disables the italic reset item, keeping the widgets and the
 * style in step.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.BooleanValue;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class ResetBooleanSelectionAdapter extends SelectionAdapter {
  final PropertiesPanel owner;
    ResetBooleanSelectionAdapter(
        final PropertiesPanel aboveOwner) {
      this.owner = aboveOwner;
    }
    public void widgetSelected(
        @SuppressWarnings("unused") final SelectionEvent event) {
      owner.currentStyle.setItalic(new BooleanValue(false, true));
      owner.italicItem.setSelection(false);
      owner.italicResetItem.setEnabled(false);
    }
  }
