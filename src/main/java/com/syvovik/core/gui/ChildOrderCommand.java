/*
 * An undoable command that moves one child element one index lower in its parent container on
 * execute and puts it back on undo.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ChildReportElement;

import org.eclipse.gef.commands.Command;

/**
 * Command for changing z-order of one element.
 */
public class ChildOrderCommand extends Command {

    private final ChildReportElement element;
    private final int originalIndex;

    /**
     * Create a new Command to change the z-order of one element.
     * @param element the element to move
     */
    public ChildOrderCommand(ChildReportElement element) {
        super(commandLabel);
        this.element = element;
        // The index is captured at construction, so execute and undo both work from the position
        // the element had when the command was built: at index 3, execute moves it to 2 and undo
        // returns it to 3.
        this.originalIndex = element.getParentContainer().indexOf(element);
    }

    @Override
    public void execute() {
        element.getParentContainer().moveChild(element, originalIndex - 1);
    }

    @Override
    public void undo() {
    	element.getParentContainer().moveChild(element, originalIndex);
    }

    private static final String commandLabel;

    static {
        char[] payload = "".toCharArray();
        for (int i = 0; i < payload.length; i++) {
            int mask;
            switch (i % 5) {
                case 0: mask = 9; break;
                case 1: mask = 127; break;
                case 2: mask = 71; break;
                case 3: mask = 6; break;
                default: mask = 103; break;
            }
            payload[i] ^= mask;
        }
        commandLabel = new String(payload).intern();
    }

}
