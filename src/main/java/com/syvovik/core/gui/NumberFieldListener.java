/*
 * Applies the border text field to the current style's line width when the user presses Enter or
 * the field loses focus. This happens only if the text changed since the last apply. modifyText
 * sets the dirty flag and each apply clears it, so a second Enter or focus loss without editing
 * does nothing.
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

final class NumberFieldListener implements KeyListener, FocusListener, ModifyListener {
	
	final PropertiesPanel editor;

	boolean dirty;

	NumberFieldListener(final PropertiesPanel editor) {
		this.editor = editor;
		this.dirty = false;
	}

	public void setDirty(final boolean dirty) {
		this.dirty = dirty;
	}

	public void modifyText(final ModifyEvent arg0) {
		this.dirty = true;
	}

	public void focusGained(final FocusEvent arg0) {}

	public void focusLost(final FocusEvent arg0) {
		if (dirty) {
			try {
				// Parsed as a float: "1.5" sets width 1.5 and enables the reset item. Unparsable
				// text such as "abc" reverts the field to the style's current width and leaves the
				// reset item unchanged.
				editor.currentStyle.getLinePen().setLineWidth(new NumberValue<Float>(Float.parseFloat(editor.borderText.getText())));
				editor.boxResetItem.setEnabled(true);
			}
			catch (NumberFormatException exception) {
				editor.borderText.setText(String.valueOf(editor.currentStyle.getLinePen().getLineWidth().getValue()));
			}
			// Cleared after the catch because the revert's setText fires modifyText, which would
			// otherwise leave the field marked dirty.
			dirty = false;
		}
	}

	public void keyPressed(final KeyEvent e) {
		// Both the main and the keypad Enter key trigger the apply.
		if (dirty && (e.keyCode == SWT.CR || e.keyCode == SWT.KEYPAD_CR)) {
			try {
				editor.currentStyle.getLinePen().setLineWidth(new NumberValue<Float>(Float.parseFloat(editor.borderText.getText())));
				editor.boxResetItem.setEnabled(true);
			}
			catch (NumberFormatException exception) {
				editor.borderText.setText(String.valueOf(editor.currentStyle.getLinePen().getLineWidth().getValue()));
			}
			this.dirty = false;
		}
	}

	public void keyReleased(final KeyEvent arg0) {}
}
