/*
 * When the combo of the editor loses focus, its text is sent to the editor as a new string value
 * unless it equals the value the editor already shows.
 */
package com.syvovik;

import com.syvovik.model.structure.StringPropertyValue;

import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;

class ComboFocusHandler implements FocusListener {
	final ComboPropertyEditor<?> editor;

	ComboFocusHandler(final ComboPropertyEditor<?> editor) {
		this.editor = editor;
	}

	@Override
	public void focusGained(final FocusEvent e) {
	}

	@Override
	public void focusLost(final FocusEvent e) {
		final String text = this.editor.viewer.getCombo().getText();
		final StringPropertyValue shown = this.editor.getShownValue();
		// A null shown value counts as different, so any text, even an empty one, is committed.
		if (shown == null || !text.equals(shown.getValue())) {
			this.editor.changeValue(new StringPropertyValue(text));
		}
	}
}
