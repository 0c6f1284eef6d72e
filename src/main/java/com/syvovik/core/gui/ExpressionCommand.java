/*
 * Undoable GEF command that sets a variable's expression, with two static factories that pick the
 * concrete subclass: createAssignCommand builds a VariableExpressionCommand and
 * createUpdateCommand a VariableInitialExpressionCommand. execute and undo only hand one of the
 * two stored expressions to applyExpression, which each subclass implements to write it into its
 * target.
 */
package com.syvovik.core.gui;

import com.syvovik.model.expressions.Expression;
import com.syvovik.model.structure.Variable;

import org.eclipse.gef.commands.Command;

public abstract class ExpressionCommand extends Command {
	private final Expression newValue;
	private final Expression oldValue;
	public static boolean enabled;
	/**
	 * Shared by every command of this type as the label passed to the Command constructor.
	 */
	private static final String label;

	// decodes the command label
	static {
		char[] arrayOfChar = "".toCharArray();
		for (int i = 0; i < arrayOfChar.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 25;
				break;
			case 1:
				key = 41;
				break;
			case 2:
				key = 31;
				break;
			case 3:
				key = 1;
				break;
			default:
				key = 53;
			}
			arrayOfChar[i] = (char) (arrayOfChar[i] ^ key);
		}
		label = new String(arrayOfChar).intern();
	}

	/**
	 * The variable comes first in this factory's arguments but last in the subclass constructor.
	 */
	public static Command createAssignCommand(Variable var, Expression newValue, Expression oldValue) {
		return new VariableExpressionCommand(newValue, oldValue, var);
	}

	public static Command createUpdateCommand(Variable var, Expression newValue, Expression oldValue) {
		return new VariableInitialExpressionCommand(newValue, oldValue, var);
	}

	/**
	 * Package-private, so every expression command subclass lives in this package.
	 */
	ExpressionCommand(Expression newValue, Expression oldValue) {
		super(label);
		this.newValue = oldValue;
		this.oldValue = newValue;
	}

	/**
	 * execute and undo are final, so subclasses change behaviour only through applyExpression.
	 */
	public final void execute() {
		applyExpression(newValue);
	}

	public final void undo() {
		applyExpression(oldValue);
	}

	/**
	 * Called by both execute and undo, so an implementation must fully replace the current
	 * expression whichever direction it runs in.
	 */
	protected abstract void applyExpression(Expression expression);
}
