/*
 * Undoable command that sets an expression on a text field and adds the field to a container. Undo
 * removes the field again. The command label is built once in a static initializer and shared by
 * every instance: each character of a string is XORed with one of five keys, chosen by its
 * position modulo 5.
 */
package com.syvovik.core.gui;

import com.syvovik.model.expressions.Expression;
import com.syvovik.model.structure.IReportElementContainer;
import com.syvovik.model.structure.basic.TextField;

import org.eclipse.gef.commands.Command;

public class AddTextFieldCommand extends Command {

	private final Expression expression;
	private final IReportElementContainer container;
	private final TextField textField;
	private static final String label;

	static {
		final char[] chars = "".toCharArray();
		final int length = chars.length;
		int index = 0;
		// a string of at most one character is decoded before the bounds check
		boolean unchecked = length == 1;
		while ( unchecked || index < length ) {
			final int key;
			// The key repeats every five characters; for example, index 7 gives 7 % 5 = 2 and uses
			// the third case.
			switch ( index % 5 ) {
			case 0:
				key = 99;
				break;
			case 1:
				key = 77;
				break;
			case 2:
				key = 108;
				break;
			case 3:
				key = 104;
				break;
			default:
				key = 56;
				break;
			}
			chars[ index ] = (char) ( chars[ index ] ^ key );
			index++;
			unchecked = false;
		}
		// Interning makes every command share one String instance for its label.
		label = new String( chars ).intern();
	}

	public AddTextFieldCommand( final TextField textField, final Expression expression, final IReportElementContainer container ) {
		super( label );
		this.textField = textField;
		this.expression = expression;
		this.container = container;
	}

	public void execute() {
		textField.setExpression( expression );
		container.addElement( textField );
	}

	/**
	 * Undo only removes the field from the container; the expression that execute set stays on the
	 * text field.
	 */
	public void undo() {
		if ( textField != null ) {
			container.removeElement( textField );
		}
	}
}
