/*
 * Resets the current style's text markup to TextMarkup's default value, selects the value the
 * style now holds in the guarded selection provider, and disables the reset item.
 */
package com.syvovik.core.gui;

import com.syvovik.GuardedSelectionProvider;
import com.syvovik.model.structure.enums.EnumValue;
import com.syvovik.model.structure.enums.TextMarkup;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class ResetMarkupSelectionAdapter extends SelectionAdapter {
		final PropertiesPanel owner;
		private final GuardedSelectionProvider selectionViewer;
		
		ResetMarkupSelectionAdapter(PropertiesPanel owner, GuardedSelectionProvider selectionConsumer) {
			this.owner = owner;
			this.selectionViewer = selectionConsumer;
		}
		
		@Override
		public void widgetSelected(SelectionEvent e) {
			owner.currentStyle.setMarkup(new EnumValue(TextMarkup.getDefaultValue(), true));
			// The selection is read back from the style after setting it, so the control shows
			// what the style actually holds.
			selectionViewer.setSelection(new StructuredSelection(owner.currentStyle.getMarkup().getValue()));
			owner.resetMarkupItem.setEnabled(false);
		}
	}
