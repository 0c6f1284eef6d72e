/*
 * Request that carries the start and end points of a break being drawn, set through its setters.
 * getBounds spans the two points, and getBreak supplies one Break from the factory.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.basic.BasicReportElementFactory;
import com.syvovik.model.structure.basic.Break;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PrecisionPoint;
import org.eclipse.draw2d.geometry.PrecisionRectangle;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.Request;

public final class CreateBreakRequest extends Request {

	/**
	 * Type string handed to Request, which edit policies compare against when deciding whether
	 * they handle this request.
	 */
	public static final String requestType = "syvovik.break.create"; //$NON-NLS-1$

	private final BasicReportElementFactory factory;

	private Break breakElement;

	private PrecisionPoint start;

	private PrecisionPoint end;

	public CreateBreakRequest(final BasicReportElementFactory factory) {
		super(requestType);
		this.factory = factory;
	}

	public final Point getEnd() {
		return end;
	}

	/**
	 * setStart and setEnd must both have been called before this, because the Rectangle is built
	 * from both points.
	 */
	public final PrecisionRectangle getBounds() {
		return new PrecisionRectangle(new Rectangle(start, end));
	}

	public final Point getEndPoint() {
		return end;
	}

	/**
	 * The Break is made lazily with factory.l() on the first call and then cached, so repeated
	 * calls return the same Break.
	 */
	public Break getBreak() {
		if (breakElement == null) {
			breakElement = factory.l();
		}
		return breakElement;
	}

	public final Point getStart() {
		return start;
	}

	public void setEnd(final PrecisionPoint end) {
		this.end = end;
	}

	public void setStart(final PrecisionPoint start) {
		this.start = start;
	}
}
