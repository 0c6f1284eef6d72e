/*
 * A GEF targeting tool that creates a line element by dragging. Pressing button 1 locks the edit
 * part under the cursor and fetches its SnapToHelper. Dragging updates a LineRequest's start and
 * end points and rebuilds the command, and releasing executes it and selects the new line's edit
 * part. Points are clamped to the target's cropped content bounds and snapped unless Alt is held;
 * Shift turns the end point into a horizontal, vertical or diagonal offset from the start. The
 * snap helper is state shared between button down and snapping, and it is cleared on deactivate.
 */
package com.syvovik.core.gui;

import com.syvovik.model.Util;
import com.syvovik.model.structure.basic.BasicReportElementFactory;
import com.syvovik.model.structure.basic.Line;

import java.util.TreeMap;

import org.eclipse.draw2d.Cursors;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PrecisionPoint;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.SharedCursors;
import org.eclipse.gef.SnapToHelper;
import org.eclipse.gef.tools.TargetingTool;

final class ElementCreationTool extends TargetingTool {
	
	/**
	 * Passed to every LineRequest that createTargetRequest builds.
	 */
	private final BasicReportElementFactory factory;
	/**
	 * Set on button down from the locked target part; while null, snapPoint only clamps.
	 */
	private SnapToHelper snapHelper;
	
	public ElementCreationTool(BasicReportElementFactory factory) {
		this.factory = factory;
		setDefaultCursor(SharedCursors.CURSOR_TREE_ADD);
		setDisabledCursor(Cursors.NO);
	}
	
	@Override
	public void activate() {
		super.activate();
	}
	
	@Override
	public void deactivate() {
		// Dropping the helper keeps a later use of the tool from snapping with an earlier part's
		// helper.
		snapHelper = null;
		super.deactivate();
	}
	
	private LineRequest currentRequest() {
		// The cast holds because createTargetRequest builds a LineRequest.
		return (LineRequest) getTargetRequest();
	}
	
	private void revealLinePart() {
		Line newLine = currentRequest().getLine();
		// There is nothing to reveal when the command produced no line.
		if (newLine == null) return;
		
		// reveal the created line
		EditPartViewer viewer = getCurrentViewer();
		Object line = viewer.getEditPartRegistry().get(newLine);
		if (line instanceof EditPart) {
			
			// Pending viewer updates are flushed before the line's part is selected.
			viewer.flush();
			viewer.select((EditPart) line);
		}
	}
	
	private PrecisionPoint snapPoint(Point point) {
		// Works on a new point, so the caller's point is never moved.
		PrecisionPoint preciseLocation = new PrecisionPoint(point);
		if (getTargetEditPart() != null) {
			// o flags the axes on which the point was already inside the bounds and is passed to
			// the helper as the axes it may snap.
			int o = clampToBounds(preciseLocation);
			if (!getCurrentInput().isAltKeyDown() && snapHelper != null) {
				Request request = getTargetRequest();
				// Copies the extended data before snapping so it can be restored if the snap must
				// be redone.
				TreeMap extendedData = new TreeMap(request.getExtendedData());
				snapHelper.snapPoint(request, o, preciseLocation, preciseLocation);
				int o2 = clampToBounds(preciseLocation);
				// Anything short of both flags means the snapped point had to be pulled back
				// inside on some axis.
				if (o2 != (PositionConstants.HORIZONTAL | PositionConstants.VERTICAL)) {
					
					/*
					 * The snapped point left the part bounds: restore the
					 * request data and snap again along the free axes only.
					 */
					request.getExtendedData().putAll(extendedData);
					snapHelper.snapPoint(request, o2, preciseLocation, preciseLocation);
				}
			}
		}
		return preciseLocation;
	}
	
	// Moves the location into the target's bounds; the result flags the axes
	// on which the location was already inside and may still be snapped.
	private int clampToBounds(PrecisionPoint location) {
		int i = 0;
		boolean d = DebugFlags.enabled;
		Rectangle r = EditPartBounds.getCroppedContentBounds((GraphicalEditPart)getTargetEditPart());
		// With DebugFlags.enabled false, take bounds x 0..100 and y 0..50 and the point (120, 20).
		// x is at or past right(), so preciseX becomes 100 and HORIZONTAL stays unset; y is
		// inside, so VERTICAL is set and the result is VERTICAL.
		if (!r.contains(location)) {
			horizontal: {
				if (location.x < r.x) {
					location.preciseX = r.x;
					if (!d) break horizontal;
				}
				if (location.x >= r.right()) {
					location.preciseX = r.right();
					if (d) i |= PositionConstants.HORIZONTAL;
				} else {
					i |= PositionConstants.HORIZONTAL;
				}
			}
			vertical: {
				if (location.y < r.y) {
					location.preciseY = r.y;
					if (!d) break vertical;
				}
				if (location.y >= r.bottom()) {
					location.preciseY = r.bottom();
					if (d) i |= PositionConstants.VERTICAL;
				} else {
					i |= PositionConstants.VERTICAL;
				}
			}
			
			// Sync the int version
			location.updateInts();
			if (!d) return i;
		}
		return PositionConstants.HORIZONTAL | PositionConstants.VERTICAL;
	}
	
	@Override
	protected Request createTargetRequest() {
		// TargetingTool calls this to build the request that getTargetRequest returns.
		return new LineRequest(factory);
	}
	
	/**
	 * Serves as both the command name and the debug name.
	 */
	private static final String displayName;
	static {
		// At class load, each character is XOR-ed with a key that repeats every five positions.
		char[] chars = "".toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 38;
					break;
				case 1:
					key = 31;
					break;
				case 2:
					key = 93;
					break;
				case 3:
					key = 41;
					break;
				default:
					key = 79;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		displayName = new String(chars).intern();
	}
	
	@Override
	protected String getCommandName() {
		return displayName;
	}
	
	@Override
	protected String getDebugName() {
		return displayName;
	}
	
	@Override
	protected boolean handleButtonDown(int button) {
		// Any button other than the first cancels the tool.
		if (button != 1) {
			setState(STATE_INVALID);
			handleInvalidInput();
			return true;
		}
		EditPart targetEditPart = getTargetEditPart();
		// The transition succeeds only from the initial state, so a second press during a drag
		// neither relocks the part nor refetches the helper.
		if (targetEditPart != null && stateTransition(STATE_INITIAL, STATE_DRAG)) {
			lockTargetEditPart(targetEditPart);
			snapHelper = (SnapToHelper) targetEditPart.getAdapter(SnapToHelper.class);
		}
		return true;
	}
	
	@Override
	protected boolean handleButtonUp(int button) {
		// Commits only if a drag actually began; a plain click just finishes the tool.
		if (stateTransition(STATE_DRAG | STATE_DRAG_IN_PROGRESS, STATE_TERMINAL)) {
			eraseTargetFeedback();
			unlockTargetEditPart();
			commitCommand();
		}
		// Either way, the tool ends in the terminal state.
		setState(STATE_TERMINAL);
		handleFinished();
		return true;
	}
	
	@Override
	protected boolean handleDragInProgress() {
		if (isInState(STATE_DRAG_IN_PROGRESS)) {
			updateTargetRequest();
			// The command is rebuilt for the new points, so both the feedback and the commit use
			// current positions.
			setCurrentCommand(getCommand());
			showTargetFeedback();
		}
		return true;
	}
	
	@Override
	protected boolean handleDragStarted() {
		return stateTransition(STATE_DRAG, STATE_DRAG_IN_PROGRESS);
	}
	
	@Override
	protected boolean handleFocusLost() {
		// Losing focus mid-drag erases the feedback and cancels without committing.
		if (isInState(STATE_DRAG | STATE_DRAG_IN_PROGRESS)) {
			eraseTargetFeedback();
			setState(STATE_INVALID);
			handleFinished();
			return true;
		}
		return false;
	}
	
	@Override
	protected boolean handleHover() {
		if (isInState(STATE_INITIAL)) {
			// Auto-expose runs only before a drag starts.
			updateAutoexposeHelper();
		}
		return true;
	}
	
	@Override
	protected boolean handleMove() {
		// Before a drag, mouse moves update the end point and the target so hover feedback follows
		// the cursor.
		updateTargetRequest();
		updateTargetUnderMouse();
		setCurrentCommand(getCommand());
		showTargetFeedback();
		return true;
	}
	
	protected void commitCommand() {
		// Executing first means the line's edit part exists in the registry when revealLinePart
		// looks it up.
		executeCurrentCommand();
		revealLinePart();
	}
	
	@Override
	protected void updateTargetRequest() {
		LineRequest request = currentRequest();
		// Clears the snap data left by the previous update so stale entries cannot affect this
		// snap.
		request.getExtendedData().clear();
		if (isInState(STATE_DRAG_IN_PROGRESS)) {
			// During a drag, the start is re-snapped from the press location on every update, and
			// the end is constrained relative to it.
			request.setStartPoint(snapPoint((Point) getStartLocation()));
			request.setEndPoint(constrainPoint(getLocation(), request.getStartPoint()));
			if (!DebugFlags.enabled) return;
		}
		request.setEndPoint(snapPoint((Point) getLocation()));
	}
	
	private PrecisionPoint constrainPoint(Point rawLocation, Point startLocation) {
		if (getCurrentInput().isShiftKeyDown()) {
			// Example: with start (0,0) and raw (100,30), vertical is 30, horizontal 100 and s 70;
			// since 30 < 100 and 30 < 70, the line is flattened to y=0. With raw (100,80),
			// vertical is 80 and s is 20, so the diagonal branch is taken.
			int verticalUnits = Math.abs(startLocation.y - rawLocation.y);
			int horizontalUnits = Math.abs(startLocation.x - rawLocation.x);
			int s = Math.abs(verticalUnits - horizontalUnits);
			if (verticalUnits < horizontalUnits) {
				if (verticalUnits < s) {
					return snapPoint((Point) new PrecisionPoint(rawLocation.x, startLocation.y));
				} else {
					return constrainToBounds(rawLocation, startLocation, horizontalUnits, verticalUnits);
				}
			} else if (horizontalUnits < s) {
				return snapPoint((Point) new PrecisionPoint(startLocation.x, rawLocation.y));
			} else {
				return constrainToBounds(rawLocation, startLocation, horizontalUnits, verticalUnits);
			}
		}
		return snapPoint(rawLocation);
	}
	
	private PrecisionPoint constrainToBounds(Point rawLocation, Point start,
			int horizontalUnits, int verticalUnits) {
		boolean d = DebugFlags.enabled;
		Rectangle r = EditPartBounds.getCroppedContentBounds(
			(GraphicalEditPart)getTargetEditPart());
		// Example: start (90,10), bounds 0..100 on both axes, raw (150,70). minUnits starts at 60,
		// stays 60 against 100-10, then drops to 10 against 100-90. Each axis then moves 10 scaled
		// by Util.signum of its delta, giving (100,20).
		int minUnits = Math.min(horizontalUnits, verticalUnits);
		int verticalDelta = rawLocation.y - start.y;
		if (verticalDelta < 0) {
			minUnits = Math.min(minUnits, (start.y - r.y));
			if (d) minUnits = Math.min(minUnits, (r.bottom() - start.y));
		} else {
			minUnits = Math.min(minUnits, (r.bottom() - start.y));
		}
		int horizontalDelta = rawLocation.x - start.x;
		if (horizontalDelta < 0) {
			minUnits = Math.min(minUnits, (start.x - r.x));
			if (d) minUnits = Math.min(minUnits, (r.right() - start.x));
		} else {
			minUnits = Math.min(minUnits, (r.right() - start.x));
		}
		int verticalTranslation = minUnits * Util.signum(verticalDelta);
		int horizontalTranslation = minUnits * Util.signum(horizontalDelta);
		return new PrecisionPoint(start.getTranslated(horizontalTranslation, verticalTranslation));
	}
	
}
