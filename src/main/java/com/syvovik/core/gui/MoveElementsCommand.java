/*
 * Undoable GEF command that shifts the movable children of a container by a fixed offset. execute
 * and undo call one helper with opposite signs, so a single loop serves both directions; children
 * that are not MovableReportElement stay where they are.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ChildReportElement;
import com.syvovik.model.structure.IReportElementContainer;
import com.syvovik.model.structure.MovableReportElement;

import java.util.Iterator;

import org.eclipse.gef.commands.Command;

public final class MoveElementsCommand extends Command {
	private final IReportElementContainer container;
	private final int deltaY;
	private final int deltaX;
	private static final String label;

	// decodes the command label
	static {
		char[] arrayOfChar = "".toCharArray();
		for (int i = 0; i < arrayOfChar.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 105;
				break;
			case 1:
				key = 88;
				break;
			case 2:
				key = 88;
				break;
			case 3:
				key = 26;
				break;
			default:
				key = 46;
			}
			arrayOfChar[i] = (char) (arrayOfChar[i] ^ key);
		}
		label = new String(arrayOfChar).intern();
	}

	/**
	 * Takes the vertical offset before the horizontal one; swapping the arguments at a call site
	 * moves elements along the other axis.
	 */
	public MoveElementsCommand(IReportElementContainer container, int deltaY, int deltaX) {
		super(label);
		this.container = container;
		this.deltaX = deltaX;
		this.deltaY = deltaY;
	}

	public void execute() {
		// Passes the negated offsets: with deltaX 10 and deltaY -5, each movable child's x drops
		// by 10 and its y grows by 5.
		moveElements(-deltaX, -deltaY);
	}

	public void undo() {
		// Applies the stored offsets unchanged, reversing what execute did to the same children.
		moveElements(deltaX, deltaY);
	}

	private void moveElements(int deltaX, int deltaY) {
		// Walks the container's children as they are at call time, so a child added or removed
		// between execute and undo changes what is moved.
		for (Iterator<?> elementIt = container.getChildren().iterator(); elementIt.hasNext();) {
			// Every child must be a ChildReportElement or the cast throws; only
			// MovableReportElement instances are then shifted.
			ChildReportElement element = (ChildReportElement) elementIt.next();
			if (element instanceof MovableReportElement) {
				MovableReportElement movableElement = (MovableReportElement) element;
				// Each coordinate is rebuilt from its current value plus the offset, so the move
				// is relative to where the element sits now.
				movableElement.setX(movableElement.getX().plus(deltaX));
				movableElement.setY(movableElement.getY().plus(deltaY));
			}
		}
	}
}
