package com.syvovik.model.structure.basic;

import com.syvovik.model.structure.GraphicReportElement;
import com.syvovik.model.structure.Length;
import com.syvovik.model.structure.Point;

/**
 * A line (JRXML {@code <line>}): the diagonal of its bounds, drawn from the top-left corner down or from the
 * bottom-left corner up; a bound of zero width or height makes it vertical or horizontal.
 */
public class Line extends GraphicReportElement {

	/** The ids of a line's properties. */
	public enum Properties {
		LINE_DIRECTION
	}

	private LineDirection direction = LineDirection.TOP_DOWN;

	public LineDirection getDirection() {
		return direction;
	}

	public void setDirection(final LineDirection direction) {
		LineDirection old = this.direction;
		this.direction = direction == null ? LineDirection.TOP_DOWN : direction;
		firePropertyChange(Properties.LINE_DIRECTION, old, this.direction);
	}

	private int x() {
		return getX() == null ? 0 : getX().intValue();
	}

	private int y() {
		return getY() == null ? 0 : getY().intValue();
	}

	private int width() {
		return getWidth() == null ? 0 : getWidth().intValue();
	}

	private int height() {
		return getHeight() == null ? 0 : getHeight().intValue();
	}

	/** The start of the line: top-left for a top-down line, bottom-left for a bottom-up one. */
	public Point getStart() {
		return new Point(new Length(x()), direction == LineDirection.TOP_DOWN ? y() : y() + height());
	}

	/** The end of the line: bottom-right for a top-down line, top-right for a bottom-up one. */
	public Point getEnd() {
		return new Point(new Length(x() + width()), direction == LineDirection.TOP_DOWN ? y() + height() : y());
	}

	public Point getStartPoint() {
		return getStart();
	}

	public Point getEndPoint() {
		return getEnd();
	}
}
