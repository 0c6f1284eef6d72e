package com.syvovik.core.gui.eclipse.view.properties;

import com.syvovik.model.Util;
import com.syvovik.model.structure.Length;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/**
 * Text field for editing a property containing a length value.
 */
public abstract class LengthPropertyHost extends AbstractTextEditor {
	/**
	 * Create a text field for editing the length value.
	 */
	public LengthPropertyHost(Composite parent, CommandStack stack) {
		this(WidgetFactory.createText(parent, 16779264), stack);
	}

	/**
	 * Create a length editor on the given text field.
	 */
	public LengthPropertyHost(Text text, CommandStack stack) {
		super(text, stack);
	}

	@Override
	protected String formatText() {
		return String.valueOf(Math.round(getLength().toUnit(3)));
	}

	/**
	 * Return the current length of the edited property.
	 */
	protected abstract Length getLength();

	@Override
	protected Command createCommand(String value) {
		Length lengthObject = Length.parse(value, 3);
		if (lengthObject.equals(getLength())) {
			return null;
		}
		return new LengthCommand(this, lengthObject, getLength());
	}

	/**
	 * Set the length of the edited property.
	 */
	protected abstract void setLength(Length length);

	/**
	 * Check whether the input can be read as a length.
	 *
	 * @param value Input value
	 */
	@Override
	protected boolean isValid(String value) {
		return Util.isNumeric(value);
	}

	@Override
	protected final Command extraCommand(String value) {
		return createCommand(Length.parse(value, 3));
	}

	/**
	 * Return a command element for modifying the length value of the edited property.
	 *
	 * @param length Length object with the length value to be used in generating the command
	 */
	protected Command createCommand(Length length) {
		return null;
	}
}
