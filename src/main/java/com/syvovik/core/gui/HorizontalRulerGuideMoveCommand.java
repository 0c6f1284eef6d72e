/*
 * This undoable command moves a ruler guide by a fixed delta and shifts each attached movable
 * element by the same amount. The old and new guide positions are fixed when the command is
 * constructed. Undo restores the old guide position and moves the elements back by subtracting the
 * delta.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ChildReportElement;
import com.syvovik.model.structure.Length;
import com.syvovik.model.structure.MovableReportElement;
import com.syvovik.model.structure.rulers.Guide;

import java.util.Iterator;

import org.eclipse.gef.commands.Command;

public class HorizontalRulerGuideMoveCommand extends Command {

	public HorizontalRulerGuideMoveCommand(final Guide guide, final int delta) {
		super(LABEL);
		this.guide = guide;
		this.delta = delta;
		oldPosition = guide.getPosition();
		// For example, an old position of 50 with a delta of 10 gives 60. Execute then sets the
		// guide to 60 and moves an attached element at 20 to 30.
		newPosition = oldPosition.plus(this.delta);
	}

	public void execute() {
		guide.setPosition(newPosition);
		for (final Iterator iterator = guide.getAttachedElements().iterator(); iterator.hasNext();) {
			final ChildReportElement childreportelement = (ChildReportElement) iterator.next();
			// Attached elements that are not movable are skipped in both execute and undo, so they
			// keep their places.
			if (childreportelement instanceof MovableReportElement) {
				final MovableReportElement movablereportelement = (MovableReportElement) childreportelement;
				movablereportelement.setLocation(
						childreportelement.getLocation().plus(delta));
			}
		}

	}

	public void undo() {
		guide.setPosition(oldPosition);
		for (final Iterator iterator = guide.getAttachedElements().iterator(); iterator.hasNext();) {
			final ChildReportElement childreportelement = (ChildReportElement) iterator.next();
			if (childreportelement instanceof MovableReportElement) {
				final MovableReportElement movablereportelement = (MovableReportElement) childreportelement;
				movablereportelement.setLocation(
						childreportelement.getLocation().plus(-delta));
			}
		}

	}

	// Decodes an XOR-obfuscated string literal.
	private static String decode(final String text) {
		// This guard is needed because the do-while body reads chars[0] before it tests the
		// length.
		if (text.length() == 0) return text;
		final char[] chars = text.toCharArray();
		int i = 0;
		do {
			final int key;
			switch (i % 5) {
			case 0:
				key = 7;
				break;
			case 1:
				key = 69;
				break;
			case 2:
				key = 17;
				break;
			case 3:
				key = 110;
				break;
			default:
				key = 106;
				break;
			}
			chars[i] ^= key;
			i++;
		} while (i < chars.length);
		return new String(chars).intern();
	}

	private final Guide guide;
	private final Length newPosition;
	private final Length oldPosition;
	private final int delta;
	private static final String LABEL;
	static {
		// The label is decoded once, when the class loads, and is shared by every instance through
		// the constructor.
		LABEL = decode("");
	}
}
