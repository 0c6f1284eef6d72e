/*
 * Restores the current style's scale image to ScaleImage's default, shows that value as the
 * viewer's selection, and disables the reset item.
 */
package com.syvovik.core.gui;

import com.syvovik.GuardedSelectionProvider;
import com.syvovik.model.structure.ScaleImage;
import com.syvovik.model.structure.enums.EnumValue;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class ResetScaleSelectionAdapter extends SelectionAdapter {
	
	final PropertiesPanel editor;
	
	private final GuardedSelectionProvider viewer;

	ResetScaleSelectionAdapter(final PropertiesPanel editor, final GuardedSelectionProvider viewer) {
		this.editor = editor;
		this.viewer = viewer;
	}

	public void widgetSelected(final SelectionEvent e) {
		editor.currentStyle.setScaleImage(new EnumValue(ScaleImage.getDefaultValue(), true));
		// The value shown is read back from the style, so the viewer reflects exactly what was
		// stored.
		viewer.setSelection(new StructuredSelection(editor.currentStyle.getScaleImage().getValue()));
		editor.resetScaleItem.setEnabled(false);
	}
}
