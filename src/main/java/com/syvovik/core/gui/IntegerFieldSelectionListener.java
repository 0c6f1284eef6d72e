/*
 * Applies the size in the owner's size combo to its selected font and refreshes the preview.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.NumberValue;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class IntegerFieldSelectionListener extends SelectionAdapter { 
	

	IntegerFieldSelectionListener(NumericPanel p) {
		owner = p;
	}


	public void widgetSelected(SelectionEvent e) {
		try {
			int i = Integer.parseInt(owner.sizeCombo.getText());
			owner.selectedFont.setSize(new NumberValue(Integer.valueOf(i)));
			owner.updatePreviewFont(owner.selectedFont);
		} catch (NumberFormatException _e) {
			// Non-numeric text such as "12a" is replaced by the font's current size. When no size
			// is set, the text stays as typed and the preview is not refreshed.
			try {
				if (owner.selectedFont.getSize() != null) {
					owner.sizeCombo.setText(String.valueOf(owner.selectedFont.getSize()));
					owner.updatePreviewFont(owner.selectedFont);
				}
			} catch (NumberFormatException _ee) {
				throw _ee;
			}
		}
	}
	

	private final NumericPanel owner;
	
};
