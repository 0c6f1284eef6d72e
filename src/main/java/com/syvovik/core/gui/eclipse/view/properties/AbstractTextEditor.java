package com.syvovik.core.gui.eclipse.view.properties;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

/**
 * Text field which sends its text contents back to the source of the property when ENTER is
 * pressed or the field loses focus. ESC restores the displayed value.
 * 
 * <p>
 * Command execution for the housed text field can be derived from the underlying text field by overriding the
 * <code>createCommand</code> method.
 * </p>
 */
public abstract class AbstractTextEditor implements KeyListener, FocusListener {
	private final CommandStack commandStack;

	private final Text textField;

	boolean focusEnabled = true;

	private boolean focused = true;

	/**
	 * Create a text field with the specified style and
	 * execute commands through the specified command stack.
	 */
	public AbstractTextEditor(Composite parent, int style, CommandStack commandStack) {
		this(new Text(parent, style), commandStack);
	}

	/**
	 * Use the given text field and execute commands through the specified
	 * command stack.
	 */
	public AbstractTextEditor(Text textField, CommandStack commandStack) {
		this.textField = textField;
		textField.addKeyListener(this);
		textField.addFocusListener(this);
		this.commandStack = commandStack;
	}

	/**
	 * Restore the text using the <code>formatText</code> method.
	 */
	public final void resetText() {
		textField.setText(formatText());
	}

	/**
	 * Select the text in the field.
	 */
	public void focusGained(FocusEvent evt) {
		if (focusEnabled) {
			textField.selectAll();
		}
		focused = true;
	}

	/**
	 * Commit the input asynchronously when the focus is lost while there is
	 * an active shell.
	 */
	public void focusLost(FocusEvent evt) {
		if (focusEnabled && focused && getControl().getDisplay().getActiveShell() != null) {
			focusEnabled = false;
			focused = false;
			getControl().getDisplay().asyncExec(new DeferredCommit(this));
		}
	}

	/**
	 * Return the control which can be used to configure this property
	 * control.
	 */
	public final Control getControl() {
		return textField;
	}

	public void keyPressed(KeyEvent evt) {
		// Intentionally empty
	}

	/**
	 * If the ENTER key is detected on release, commit the text.
	 *
	 * <p>
	 * The ESC key will reset the field to the current value.
	 * </p>
	 *
	 * @param evt Key release event
	 */
	public void keyReleased(KeyEvent evt) {
		if (evt.keyCode == SWT.CR) {
			commit();
			return;
		}
		if (evt.keyCode == SWT.ESC) {
			resetText();
		}
	}

	/**
	 * Enable or disable the edit field.
	 */
	public void setTextEnabled(boolean enabled) {
		textField.setEnabled(enabled);
	}

	/**
	 * Update a property using a command from the editor widget. Nothing
	 * happens if no command is created for the input.
	 */
	final void commit() {
		if (!textField.isDisposed()) {
			String text = textField.getText();
			if (isValid(text)) {
				Command command = createCommand(text);
				if (command == null) {
					return;
				}
				Command extra = extraCommand(text);
				Command chain = command.chain(extra);
				commandStack.execute(chain);
				return;
			}
			// Invalid input is replaced with the current value
			onCommitEnd();
		}
	}

	/**
	 * Called when the input was not valid. Restores the text by default.
	 */
	protected void onCommitEnd() {
		resetText();
	}

	/**
	 * Return the text which should be displayed as a default value in the
	 * editable field.
	 */
	protected abstract String formatText();

	/**
	 * Return a command that should be run in conjunction with the action
	 * derived from the natural property value. The default implementation
	 * returns no command.
	 *
	 * @param value String representation of the current, valid input value
	 */
	protected Command extraCommand(String value) {
		return null;
	}

	/**
	 * Return a command which updates the edited value from the text field,
	 * or <code>null</code> if nothing needs to be changed.
	 *
	 * @param value String representation of the current, valid input value
	 */
	protected abstract Command createCommand(String value);

	/**
	 * Check whether the input of the text field can be committed. The default
	 * implementation accepts every input.
	 */
	protected boolean isValid(String value) {
		return true;
	}
}
