/*
 * Undoable command that adds a line to a container after normalising it from two points into a
 * left-side location, non-negative width and height, and a direction. Undo only removes the line
 * again. Each execute recomputes the geometry from the stored points, so a redo repeats the same
 * normalisation.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.IReportElementContainer;
import com.syvovik.model.structure.Length;
import com.syvovik.model.structure.Point;
import com.syvovik.model.structure.basic.Line;
import com.syvovik.model.structure.basic.LineDirection;

import org.eclipse.gef.commands.Command;

public class AddLineCommand extends Command {

	private static final String label;

	static {
		label = decode("");
	}

	// Reverses the XOR obfuscation of the string literal.
	private static String decode(final String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			// The key repeats every five characters: position i uses the key for i mod 5, so
			// running the routine twice gives back its input.
			switch (i % 5) {
			case 0:
				key = 127;
				break;
			case 1:
				key = 65;
				break;
			case 2:
				key = 82;
				break;
			case 3:
				key = 78;
				break;
			default:
				key = 74;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	private final IReportElementContainer container;
	private final Line line;
	private final Point start;
	private final Point end;

	public AddLineCommand(final IReportElementContainer container,
			final Line line, final Point start, final Point end) {
		super();

		this.container = container;
		this.line = line;
		this.start = start;
		this.end = end;
	}

	@Override
	public void execute() {
		updateLine(start, end);
		container.addElement(line);
	}

	@Override
	public String getLabel() {
		return label;
	}

	@Override
	public void undo() {
		container.removeElement(line);
	}

	/**
	 * Points are swapped first, so the rest runs with start.x <= end.x. Direction is TOP_DOWN when
	 * start.y <= end.y and BOTTOM_UP otherwise, and the location takes the smaller y. Example:
	 * start (50,10) and end (20,40) swap to (20,40) and (50,10), which gives BOTTOM_UP, location
	 * (20,10), width 30 and height 30.
	 */
	private void updateLine(final Point start, final Point end) {
		if (start.getX().compareWith(end.getX()) > 0) {
			updateLine(end, start);
			return;
		}

		if (start.getY().intValue() <= end.getY().intValue()) {
			line.setDirection(LineDirection.TOP_DOWN);
		} else {
			line.setDirection(LineDirection.BOTTOM_UP);
		}

		Point location = new Point(start.getX(),
				(LineDirection.TOP_DOWN == line.getDirection()) ? start.getY() : end.getY());

		// Equal coordinates give 0 directly; otherwise the swap and the chosen direction keep each
		// difference non-negative.
		int dx = (start.getX().compareWith(end.getX()) == 0) ? 0 : end.getX().minus(start.getX()).intValue();
		int dy = (start.getY().compareWith(end.getY()) == 0) ? 0 : (LineDirection.TOP_DOWN == line
				.getDirection()) ? end.getY().minus(start.getY()).intValue() : start.getY().minus(end.getY()).intValue();

		line.setX(location.getX());
		line.setY(location.getY());
		line.setWidth(new Length(dx));
		line.setHeight(new Length(dy));
    }

}
