/*
 * Keeps the selected font's size in step with the size combo text and refreshes the preview after
 * each edit.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.NumberValue;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

class IntegerFieldListener implements ModifyListener {
	
	final NumericPanel owner;
	
	IntegerFieldListener(NumericPanel owner){
		this.owner = owner;
	}
	
	public void modifyText(ModifyEvent event) {
		String combo = owner.sizeCombo.getText();
		// Blank text clears the size to null instead of being parsed.
		if(combo.trim().equals("")){
			owner.selectedFont.setSize((NumberValue) null);
			owner.updatePreviewFont(owner.selectedFont);
			return;
		}
		try{
			int newSize = Integer.parseInt(combo);
			// Zero or negative numbers are rejected by writing the current size back into the
			// combo. Unparsable text is handled the same way, with an empty string when no size is
			// set.
			if(newSize>0)
				owner.selectedFont.setSize(new NumberValue(Integer.valueOf(newSize)));
			else
				owner.sizeCombo.setText(String.valueOf(owner.selectedFont.getSize()));
		}catch(NumberFormatException nfe){
			owner.sizeCombo.setText((owner.selectedFont.getSize()==null)?"":String.valueOf(owner.selectedFont.getSize()));
		}
		owner.updatePreviewFont(owner.selectedFont);
	}
	
}
