package com.syvovik.core.gui.eclipse.view.properties;

import com.syvovik.core.shared.extensions.PropertyEditor;
import com.syvovik.model.structure.Length;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.widgets.Text;

/**
 * Reads a length (in points, or with a unit suffix) from a text field when ENTER is pressed or the field loses the
 * focus. ESC or an input that is no length shows the editor's value again.
 */
public abstract class LengthEditListener implements FocusListener, KeyListener {
	private final PropertyEditor<?, ?> editor;

	private final PropertyContext context;

	public LengthEditListener(final PropertyEditor<?, ?> editor, final PropertyContext context) {
		this.editor = editor;
		this.context = context;
	}

	/**
	 * Called with the length the user entered.
	 */
	protected abstract void lengthChanged(Length length);

	@Override
	public void focusGained(final FocusEvent event) {
		if (event.widget instanceof Text) {
			((Text) event.widget).selectAll();
		}
	}

	@Override
	public void focusLost(final FocusEvent event) {
		commit(event.widget);
	}

	@Override
	public void keyPressed(final KeyEvent event) {
	}

	@Override
	public void keyReleased(final KeyEvent event) {
		if (event.keyCode == SWT.CR || event.keyCode == SWT.KEYPAD_CR) {
			commit(event.widget);
		} else if (event.keyCode == SWT.ESC) {
			revert();
		}
	}

	private void commit(final Object widget) {
		if (!(widget instanceof Text) || ((Text) widget).isDisposed()) {
			return;
		}
		final String text = ((Text) widget).getText().trim();
		Length length = null;
		if (text.length() > 0) {
			try {
				length = Length.parse(text, Length.POINTS);
			} catch (final NumberFormatException e) {
				length = null;
			}
		}
		if (length == null) {
			revert();
		} else {
			lengthChanged(length);
		}
	}

	private void revert() {
		if (this.context != null) {
			this.context.registerEditor(this.editor);
		}
	}
}
