/*
 * Carries the start and end points of a line drag together with the Line to be created, which the
 * factory makes on the first request and which is then reused.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.basic.BasicReportElementFactory;
import com.syvovik.model.structure.basic.Line;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PrecisionPoint;
import org.eclipse.draw2d.geometry.PrecisionRectangle;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.Request;

public final class LineRequest extends Request {

	public static final String type = "syvovik.line.create"; //$NON-NLS-1$

	private final BasicReportElementFactory factory;
	private Line line;
	private PrecisionPoint startPoint;
	private PrecisionPoint endPoint;

	public LineRequest(BasicReportElementFactory factory) {
		super(type);
		this.factory = factory;
	}

	public Point getEndPoint() {
		return endPoint;
	}

	/**
	 * Both points must be set before this is called; the rectangle spans them whichever direction
	 * the drag went.
	 */
	public PrecisionRectangle getBounds() {
		return new PrecisionRectangle(new Rectangle(startPoint, endPoint));
	}

	/**
	 * Returns the same point as getEndPoint.
	 */
	public Point getEndLocation() {
		return endPoint;
	}

	public Line getLine() {
		// The line is created only on the first call; later calls return the same instance.
		if (line == null) {
			line = factory.createLine();
		}
		return line;
	}

	public Point getStartPoint() {
		return startPoint;
	}

	public void setEndPoint(PrecisionPoint endPoint) {
		this.endPoint = endPoint;
	}

	public void setStartPoint(PrecisionPoint startPoint) {
		this.startPoint = startPoint;
	}

}
