/*
 * Keeps the font size combo in step with the current style's number property. Typing only sets a
 * modified flag; losing focus or pressing Enter then parses the combo text, and picking a list
 * entry applies it at once. An accepted size is stored as a new NumberValue, and formatApplyItem
 * is enabled only while that property differs from its default.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.NumberValue;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.ToolItem;

final class FontSizeFieldListener implements SelectionListener, KeyListener, FocusListener, ModifyListener {

	FontSizeFieldListener(PropertiesPanel panel) {
		this.panel = panel;
		modified = false;
	}
	
	public void setModified(boolean modified) {
		this.modified = modified;
	}

	final PropertiesPanel panel;
	/**
	 * Set on every text change and otherwise changed only through setModified; while it is false,
	 * focus loss and Enter leave the style untouched.
	 */
	boolean modified;
	
	public void modifyText(ModifyEvent e) {
		modified = true;
	}

	public void focusGained(FocusEvent e) {
	}
	

	public void focusLost(FocusEvent e) {
		if (!modified || panel.currentStyle == null) {
			return;
		}
		// The previous size, used to restore the combo when the text cannot be parsed; if it is
		// null the unparsable text is left in place.
		Integer n = (Integer)panel.currentStyle.getNumberProperty().getValue();
		int result;
		try {
			String text = panel.patternCombo.getText();
			result = Integer.parseInt(text);
			// Sizes below 1 are not stored: "0" replaces the text with
			// PropertiesPanel.JR_INTEGER_PROPERTY, while "12" falls through and becomes the new
			// size.
			if (result<1) {
				panel.patternCombo.setText(String.valueOf(PropertiesPanel.JR_INTEGER_PROPERTY));
				return;
			}
		} catch (NumberFormatException ex) {
			if(n!=null) {
				panel.patternCombo.setText(String.valueOf(n));
			}
			return;
		}
		panel.currentStyle.setNumberValue(new NumberValue(Integer.valueOf(result)));
		ToolItem item = panel.formatApplyItem;
		item.setEnabled(!panel.currentStyle.getNumberProperty().isDefault());
	}

	public void keyPressed(KeyEvent e) {
		if (!modified) {
			return;
		}
		// apply only on Enter or keypad Enter
		if (e.keyCode == SWT.CR || e.keyCode == SWT.KEYPAD_CR) {
			Integer n = (Integer)panel.currentStyle.getNumberProperty().getValue();
			int result;
			try {
				String text = panel.patternCombo.getText();
				result = Integer.parseInt(text);
				// Here, unlike on focus loss, a size below 1 puts the style's current value back
				// into the combo.
				if (result<1) {
					n = (Integer)panel.currentStyle.getNumberProperty().getValue();
					panel.patternCombo.setText(String.valueOf(n));
					return;
				}
			} catch (NumberFormatException ex) {
				panel.patternCombo.setText(String.valueOf(n));
				return;
			}
			panel.currentStyle.setNumberValue(new NumberValue(Integer.valueOf(result)));
			panel.formatApplyItem.setEnabled(!panel.currentStyle.getNumberProperty().isDefault());
		}
	}

	public void keyReleased(KeyEvent e) {
	}

	public void widgetSelected(SelectionEvent e) {
		// The selected entry is applied directly, with no modified check and no range test.
		int n = Integer.parseInt(panel.patternCombo.getText());
		panel.currentStyle.setNumberValue(new NumberValue(Integer.valueOf(n)));
		panel.formatApplyItem.setEnabled(!panel.currentStyle.getNumberProperty().isDefault());
	}

	public void widgetDefaultSelected(SelectionEvent e) {
	}
}
