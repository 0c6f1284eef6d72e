/*
 * Moves one end of a line to a new point and stores the result as a normalized box: the top-left x
 * and y, a width, a height, and a direction saying which diagonal the line follows. The
 * constructor snapshots the geometry, and undo writes that snapshot back.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.Length;
import com.syvovik.model.structure.Point;
import com.syvovik.model.structure.basic.Line;
import com.syvovik.model.structure.basic.LineDirection;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.gef.commands.Command;

/**
 * Command for resizing of {@link Line}.
 */
public class LineResizeCommand extends Command {

	private final Line line;
	/**
	 * Mode 0 moves the start point and mode 1 moves the end point; any other value makes execute
	 * do nothing.
	 */
	private final int mode;
	private final Point oldStart;
	private final Point oldEnd;
	private final Point newPoint;
	private Length originalX;
	private Length originalY;
	private Length originalWidth;
	private Length originalHeight;
	private LineDirection originalDirection;

	public LineResizeCommand(Line line, int mode, Point newPoint) {
		super(LINE_RESIZE);
		this.line = line;
		this.mode = mode;
		this.newPoint = newPoint;

		// These values are captured at construction, so the command must be built before the line
		// changes; undo restores them rather than recomputing anything.
		this.originalX = line.getX();
		this.originalY = line.getY();
		this.originalWidth = line.getWidth();
		this.originalHeight = line.getHeight();
		this.originalDirection = line.getDirection();

		oldStart = line.getStart();
		oldEnd = line.getEnd();
	}

	@Override
	public void execute() {
		switch (mode) {
		case 0:
			setPoints(newPoint, oldEnd);
			// With this option on, the second call runs after the first, and the bounds it writes
			// are the ones left on the line.
			if (GuiOptions.resizeBothEnds) {
				setPoints(oldStart, newPoint);
			}
			break;
		case 1:
			setPoints(oldStart, newPoint);
			break;

		default:
			break;
		}
	}

	@Override
	public void undo() {
		line.setX(originalX);
		line.setY(originalY);
		line.setWidth(originalWidth);
		line.setHeight(originalHeight);
		line.setDirection(originalDirection);
	}

	private void setPoints(Point newStartPoint, Point newEndPoint) {
		// The points are reordered so that start has the smaller x, which keeps the computed width
		// from being negative.
		if (newStartPoint.getX().getValue() > newEndPoint.getX().getValue()) {
			// swap points
			setPoints(newEndPoint, newStartPoint);
			return;
		}

		// Equal y values give BOTTOM_UP.
		LineDirection direction = newStartPoint.getY().getValue() < newEndPoint.getY().getValue() ? LineDirection.TOP_DOWN
				: LineDirection.BOTTOM_UP;
		line.setDirection(direction);

		// The location always takes the smaller y. For example, start (10,40) and end (30,20) give
		// BOTTOM_UP, location (10,20) and a size of 20 by 20. Start (30,5) and end (10,25) are
		// first swapped to (10,25) and (30,5), giving BOTTOM_UP, location (10,5) and a size of 20
		// by 20.
		Point location = new Point(newStartPoint.getX(), LineDirection.TOP_DOWN == line.getDirection() ? newStartPoint.getY()
				: newEndPoint.getY());
		Dimension size = new Dimension(newEndPoint.getX().subtract(newStartPoint.getX()).getValue(),
				LineDirection.TOP_DOWN == line.getDirection() ? newEndPoint.getY().subtract(newStartPoint.getY()).getValue()
						: newStartPoint.getY().subtract(newEndPoint.getY()).getValue());

		line.setX(location.getX());
		line.setY(location.getY());
		line.setWidth(new Length(size.width));
		line.setHeight(new Length(size.height));
	}

	private static final String LINE_RESIZE = ""; 
}
