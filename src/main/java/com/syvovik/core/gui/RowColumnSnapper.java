/*
 * Snaps a dragged or resized rectangle to the rows and columns that SnapToGeometry builds from
 * other edit parts. snapRectangle works in content-pane coordinates: it collects a correction for
 * each direction into a delta rectangle and merges each matching snap's extended data into the
 * request. It then adds the delta, made absolute, to result and returns the snap flags still
 * unsatisfied. refreshSnapParts keeps rows and cols cached until the request switches between
 * clone and non-clone type.
 */
package com.syvovik.core.gui;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.draw2d.geometry.PrecisionRectangle;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.SnapToGeometry;
import org.eclipse.gef.requests.GroupRequest;

public final class RowColumnSnapper extends SnapToGeometry {
	/**
	 * True when rows and cols were last built for a clone request.
	 */
	private boolean lastRequestWasDirect;

	private final static String requestTypeMarker = org.eclipse.gef.RequestConstants.REQ_CLONE;

	public RowColumnSnapper(GraphicalEditPart owner) {
		super(owner);
	}

	public int snapRectangle(Request request, int snapLocations, PrecisionRectangle rect, PrecisionRectangle result) {
		PrecisionRectangle relativeSelection = rect.getPreciseCopy();
		makeRelative(container.getContentPane(), relativeSelection);

		// Starts at all zeros and only collects corrections, so result receives offsets rather
		// than absolute bounds.
		PrecisionRectangle multipleSelection = new PrecisionRectangle();
		makeRelative(container.getContentPane(), multipleSelection);

		refreshSnapParts(request);

		Rectangle visibleArea = container.getContentPane().getClientArea();
		Rectangle modifiedSelection;
		final Map parameters = new HashMap();

		// A whole-rectangle move snaps only if the shifted rectangle stays inside the pane's
		// client area, and a correction equal to 5.0001 counts as no match. Clearing the bit marks
		// the direction as handled.
		if ((snapLocations & VERTICAL) != 0) {
			double correction = 5.0001;
			parameters.clear();
			correction = getCorrectionFor(rows, parameters, false, relativeSelection.preciseY,
					relativeSelection.preciseBottom());
			if (correction != 5.0001) {
				modifiedSelection = relativeSelection.getTranslated(0, (int) Math.floor(correction));
				if (visibleArea.contains(modifiedSelection)) {
					snapLocations &= ~VERTICAL;
					multipleSelection.preciseY += correction;
					request.getExtendedData().putAll(parameters);
				}
			}
		}
		if ((snapLocations & HORIZONTAL) != 0) {
			double correction = 5.0001;
			// Cleared for each direction so that only this snap's entries reach the request's
			// extended data.
			parameters.clear();
			correction = getCorrectionFor(cols, parameters, true, relativeSelection.preciseX,
					relativeSelection.preciseRight());
			if (correction != 5.0001) {
				modifiedSelection = relativeSelection.getTranslated((int) Math.floor(correction), 0);
				if (visibleArea.contains(modifiedSelection)) {
					snapLocations &= ~HORIZONTAL;
					multipleSelection.preciseX += correction;
					request.getExtendedData().putAll(parameters);
				}
			}
		}
		if ((snapLocations & EAST) != 0) {
			parameters.clear();
			double correction = getCorrectionFor(cols, parameters, true, relativeSelection.preciseRight() - 1, 1);
			if (correction != 5.0001) {
				snapLocations &= ~EAST;
				multipleSelection.preciseWidth += correction;
				request.getExtendedData().putAll(parameters);
			}
		}
		if ((snapLocations & WEST) != 0) {
			parameters.clear();
			// Moving the left edge by the correction and shrinking the width by the same amount
			// keeps the right edge fixed: x 50, width 100 and correction -3 give x 47, width 103.
			// Edge snaps skip the client-area check.
			double correction = getCorrectionFor(cols, parameters, true, relativeSelection.preciseX, -1);
			if (correction != 5.0001) {
				snapLocations &= ~WEST;
				multipleSelection.preciseWidth -= correction;
				multipleSelection.preciseX += correction;
				request.getExtendedData().putAll(parameters);
			}
		}
		if ((snapLocations & SOUTH) != 0) {
			parameters.clear();
			double correction = getCorrectionFor(rows, parameters, false, relativeSelection.preciseBottom() - 1, 1);
			if (correction != 5.0001) {
				snapLocations &= ~SOUTH;
				multipleSelection.preciseHeight += correction;
				request.getExtendedData().putAll(parameters);
			}
		}
		if ((snapLocations & NORTH) != 0) {
			parameters.clear();
			double correction = getCorrectionFor(rows, parameters, false, relativeSelection.preciseY, -1);
			if (correction != 5.0001) {
				snapLocations &= ~NORTH;
				multipleSelection.preciseHeight -= correction;
				multipleSelection.preciseY += correction;
				request.getExtendedData().putAll(parameters);
			}
		}

		multipleSelection.updateInts();
		makeAbsolute(container.getContentPane(), multipleSelection);
		result.preciseX += multipleSelection.preciseX;
		result.preciseY += multipleSelection.preciseY;
		result.preciseWidth += multipleSelection.preciseWidth;
		result.preciseHeight += multipleSelection.preciseHeight;
		result.updateInts();
		return snapLocations;
	}

	private void refreshSnapParts(Request request) {
		boolean isDirectRequest = request.getType().equals(requestTypeMarker);
		if (rows == null || cols == null || isDirectRequest != lastRequestWasDirect) {
			lastRequestWasDirect = isDirectRequest;

			// For a clone request no parts are excluded from the snap targets; otherwise the group
			// request's edit parts are passed to generateSnapPartsList as exclusions.
			List editParts = Collections.EMPTY_LIST;
			if (!isDirectRequest && request instanceof GroupRequest)
				editParts = ((GroupRequest) request).getEditParts();
			List rowColumns = generateSnapPartsList(editParts);
			populateRowsAndCols(rowColumns);
		}
	}

}
