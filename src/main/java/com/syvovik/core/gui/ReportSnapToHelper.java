/*
 * Snaps the x position of a moved or resized selection to the page's left or right margin line
 * when an edge comes within five pixels of it. The margin area is built from the document in page
 * content coordinates and translated to absolute coordinates, so it matches the request's
 * rectangles. Only an x correction is applied, and the horizontal bits are then cleared from the
 * orientation that is returned.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ReportDocument;

import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.PrecisionRectangle;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.SnapToHelper;
import org.eclipse.gef.requests.GroupRequest;

/**Snaps the left and right edges of elements moved or resized on the page to the page's
 * column area: the left margin and the right margin.
 */
public final class ReportSnapToHelper extends SnapToHelper {

	private static final int THRESHOLD = 5;

	private final ReportDocument document;

	public ReportSnapToHelper(final ReportDocument document) {
		this.document = document;
	}

	@Override
	public int snapRectangle(final Request request, final int snapOrientation,
			final PrecisionRectangle baseRect, final PrecisionRectangle result) {
		// Vertical-only snapping is not handled here; the orientation is returned unchanged for
		// other helpers.
		if ((snapOrientation & HORIZONTAL) == 0) {
			return snapOrientation;
		}
		final IFigure page = findPageFigure(request);
		if (page == null) {
			return snapOrientation;
		}
		// Only the x range matters, and the height of 1 only gives the rectangle a size. Example:
		// page width 595 with margins 20 and 30 gives x 20 and width 545, so the right line is at
		// 565.
		final Rectangle columns = new Rectangle(document.getLeftMargin(), 0,
				document.getPageWidth().getValue() - document.getLeftMargin()
						- document.getRightMargin().getValue(), 1);
		page.translateToAbsolute(columns);
		final PrecisionRectangle area = new PrecisionRectangle(columns);
		double correction = Double.NaN;
		// The left edge is tried when WEST is asked or EAST is not. The right edge is tried only
		// when WEST is not asked and the left edge did not snap.
		if ((snapOrientation & WEST) != 0 || (snapOrientation & EAST) == 0) {
			correction = snap(baseRect.preciseX, area.preciseX, area.preciseRight());
		}
		if (Double.isNaN(correction) && (snapOrientation & WEST) == 0) {
			correction = snap(baseRect.preciseRight(), area.preciseX, area.preciseRight());
		}
		if (Double.isNaN(correction)) {
			return snapOrientation;
		}
		// Only x is shifted, so the width in result stays the same.
		result.preciseX += correction;
		result.updateInts();
		return snapOrientation & ~HORIZONTAL;
	}

	private static double snap(final double value, final double left, final double right) {
		// Example: a value of 103 against a left line at 100 gives a correction of -3. When both
		// lines are within 5, the left one wins. A value more than 5 from both gives NaN.
		if (Math.abs(value - left) <= THRESHOLD) {
			return left - value;
		}
		if (Math.abs(value - right) <= THRESHOLD) {
			return right - value;
		}
		return Double.NaN;
	}

	private IFigure findPageFigure(final Request request) {
		// Only group requests carry edit parts. The page part is looked up in the first part's
		// viewer registry, keyed by the document object.
		if (!(request instanceof GroupRequest)) {
			return null;
		}
		final List<?> parts = ((GroupRequest) request).getEditParts();
		if (parts == null || parts.isEmpty()) {
			return null;
		}
		final EditPart part = (EditPart) parts.get(0);
		final Object pagePart = part.getViewer().getEditPartRegistry().get(document);
		return pagePart instanceof GraphicalEditPart ? ((GraphicalEditPart) pagePart).getContentPane() : null;
	}
}
