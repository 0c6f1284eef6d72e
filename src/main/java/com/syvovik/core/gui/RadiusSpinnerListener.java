/*
 * Applies the size spinner's value as the current style's radius in a PropertiesPanel, but only
 * after a text edit has marked the value as changed. modifyText sets the flag. A focus loss, a key
 * press or a selection then writes the radius and enables the reset item when a style is selected.
 * Focus loss and key press clear the flag afterwards, while selection leaves it set.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.NumberValue;

import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

final class RadiusSpinnerListener implements SelectionListener, KeyListener, FocusListener, ModifyListener {
	final PropertiesPanel  owner;
	boolean            changed;

	RadiusSpinnerListener(PropertiesPanel styledialog) {
		owner = styledialog;
		changed = false;
	}

	public void setChanged(boolean flag) {
		changed = flag;
	}

	public void modifyText(ModifyEvent modifyevent) {
		changed = true;
	}

	public void focusGained(FocusEvent focusevent) {}

	public void focusLost(FocusEvent focusevent) {
		if (changed) {
			if (owner.currentStyle != null) {
				// The radius is the spinner selection boxed as an Integer; for example, a
				// selection of 8 becomes a NumberValue holding 8.
				owner.currentStyle.setRadius(new NumberValue(Integer.valueOf(owner.sizeSpinner.getSelection())));
				owner.resetSizeItem.setEnabled(true);
			}
			changed = false;
		}
	}

	public void keyPressed(KeyEvent keyevent) {
		if (changed) {
			if (owner.currentStyle != null) {
				owner.currentStyle.setRadius(new NumberValue(Integer.valueOf(owner.sizeSpinner.getSelection())));
				owner.resetSizeItem.setEnabled(true);
			}
			changed = false;
		}
	}

	public void keyReleased(KeyEvent keyevent) {}

	public void widgetSelected(SelectionEvent selectionevent) {
		if (changed) {
			if (owner.currentStyle != null) {
				owner.currentStyle.setRadius(new NumberValue(Integer.valueOf(owner.sizeSpinner.getSelection())));
				owner.resetSizeItem.setEnabled(true);
			}
		}
	}

	public void widgetDefaultSelected(SelectionEvent selectionevent) {}
}
