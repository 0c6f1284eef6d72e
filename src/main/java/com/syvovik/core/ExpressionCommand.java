/*
 * Undoable command that swaps the expression held by an ExpressionAccessor. The constructor
 * records the accessor's current expression. Execute and redo install the new expression, and undo
 * puts the recorded one back. The recorded value is taken when the command is built, not when it
 * runs, so the command should be created just before it is executed; otherwise undo restores
 * whatever the accessor held at construction time.
 */
package com.syvovik.core;

import com.syvovik.core.gui.DebugFlags;
import com.syvovik.model.expressions.Expression;

import org.eclipse.gef.commands.Command;

public final class ExpressionCommand
    extends Command
{
    private static final String LABEL_KEY = decode("");

    /*
     * Decodes a string constant masked with a repeating five-value XOR key.
     */
    private static String decode(String masked)
    {
        char[] chars = masked.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
            case 0:
                key = 56;
                break;
            case 1:
                key = 71;
                break;
            case 2:
                key = 103;
                break;
            case 3:
                key = 38;
                break;
            default:
                key = 39;
                break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        // Interning means every result equal to an existing pooled string shares that one
        // instance.
        return new String(chars).intern();
    }

    public ExpressionCommand(ExpressionAccessor editor, Expression expression)
    {
        super(Messages.getString(LABEL_KEY));
        this.editor = editor;
        this.expression = expression;
        // Read before any execute, so undo returns the accessor to its state from before this
        // command.
        previousExpression = editor.getExpression();
        if (DebugFlags.enabled) {
            ExpressionDropTarget.debugMode = !ExpressionDropTarget.debugMode;
        }
    }

    public void execute()
    {
        editor.setExpression(expression);
    }

    public Expression getExpression()
    {
        return expression;
    }

    public void redo()
    {
        editor.setExpression(expression);
    }

    public void undo()
    {
        editor.setExpression(previousExpression);
    }

    private final ExpressionAccessor editor;
    private final Expression expression;
    private final Expression previousExpression;
}
