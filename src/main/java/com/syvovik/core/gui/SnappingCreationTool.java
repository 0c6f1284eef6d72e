package com.syvovik.core.gui;

import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PrecisionRectangle;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.SnapToHelper;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gef.requests.CreationFactory;
import org.eclipse.gef.tools.CreationTool;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.widgets.Display;

@SuppressWarnings("restriction")
public class SnappingCreationTool extends CreationTool {

	private boolean aspectConstrained;
	private SnapToHelper snapHelper;
	public static boolean disabledFlag;
	
	
	public SnappingCreationTool(CreationFactory factory) {
		super(factory);
	}

	private static Rectangle computeRectangle(Point location, Dimension size) {
		return new Rectangle(location, location.getTranslated(size));
	}

	private static void applyBounds(CreateRequest request, Rectangle rectangle) {
		request.setLocation(rectangle.getLocation());
		request.setSize(rectangle.getSize());
	}

	/**
	 * Releases the cached snap helper.
	 * 
	 * @see org.eclipse.gef.Tool#deactivate()
	 */
	@Override
	public void deactivate() {
		super.deactivate();
		snapHelper = null;
	}

	private void applySnappedSize(CreateRequest request, PrecisionRectangle initSnappedRect,
			Dimension moveDelta, boolean snapToWidth) {
		Point anchorOfRequest = getCornerPoint(initSnappedRect, moveDelta.width < 0, moveDelta.height < 0);
		if (snapToWidth) {
			applyProportionalSize(request, anchorOfRequest, new Dimension(initSnappedRect.width, initSnappedRect.width));
			if (!disabledFlag)
				return;
		}
		applyProportionalSize(request, anchorOfRequest, new Dimension(initSnappedRect.height, initSnappedRect.height));
	}

	/**
	 * Implementation for the dragging which keeps the aspect ratio of the new object at 1
	 */
	private void updateProportionalRequest(CreateRequest request, Point location, Dimension moveDelta) {
		
		boolean bool = SnappingCreationTool.disabledFlag;
		
		final GraphicalEditPart parent = (GraphicalEditPart) getTargetEditPart();

		Rectangle hostBounds = EditPartBounds.getCroppedContentBounds(parent);
		hostBounds.getResized(-2, -2);

		final Rectangle proposedBounds = computeRectangle(location, moveDelta);
		proposedBounds.intersect(hostBounds);

		int actualSize = Math.min(proposedBounds.height, proposedBounds.width);
		Rectangle requestedRect = computeRectangle(location, new Dimension(actualSize * getSign(moveDelta.width), actualSize * getSign(moveDelta.height)));

		if (!getCurrentInput().isAltKeyDown() && snapHelper != null) {
			PrecisionRectangle preciseRequest = new PrecisionRectangle(requestedRect);
			PrecisionRectangle preciseResult = preciseRequest.getPreciseCopy();
			boolean snapToWidth = actualSize == Math.abs(moveDelta.width);
			int snapLocations;
			if (snapToWidth) {
				snapLocations = PositionConstants.EAST_WEST | (moveDelta.height > 0 ? PositionConstants.NORTH : PositionConstants.SOUTH);
				if (bool)
					snapLocations = PositionConstants.NORTH_SOUTH | (moveDelta.width > 0 ? PositionConstants.WEST : PositionConstants.EAST);
			} else
				snapLocations = PositionConstants.NORTH_SOUTH | (moveDelta.width > 0 ? PositionConstants.WEST : PositionConstants.EAST);

			snapHelper.snapRectangle(request, snapLocations, preciseRequest, preciseResult);
			applySnappedSize(request, preciseResult, moveDelta, snapToWidth);
			if (!bool)
				return;
		}

		applyProportionalSize(request, location, new Dimension(actualSize, actualSize));
	}

	private Point getCornerPoint(PrecisionRectangle preciseInitRect,
			boolean takeWidth, boolean takeHeight) {
		Point anchorOfRequest;
		if (takeWidth) {
			if (takeHeight)
				anchorOfRequest = preciseInitRect.getBottomRight();
			else
				anchorOfRequest = preciseInitRect.getTopRight();
		} else {
			if (takeHeight)
				anchorOfRequest = preciseInitRect.getBottomLeft();
			else
				anchorOfRequest = preciseInitRect.getTopLeft();
		}
		return anchorOfRequest;
	}

	/**
	 * Returns <code>true</code> if the aspect ratio is being kept a constant
	 * 
	 * @return <code>true</code> if moving is proportional.
	 */
	private boolean isAspectConstrained() {
		return aspectConstrained;
	}

	/**
	 * If set to <code>true</code>, then the size of the new object will keep its aspect ratio constant.  This is
	 * usually done by holding down the Shift key.
	 * 
	 * @param b
	 */
	private void setAspectConstrained(boolean b) {
		aspectConstrained = b;
	}

	private void applyProportionalSize(CreateRequest request, Point anchor, Dimension size) {
		size.width *= getSign(getDragMoveDelta().width);
		size.height *= getSign(getDragMoveDelta().height);
		applyBounds(request, computeRectangle(anchor, size));
	}

	/**
	 * Returns -1 for negative values, 1 otherwise.
	 * 
	 * @param value
	 * @return <code>-1</code> or <code>1</code>
	 */
	private int getSign(int value) {
		return value < 0 ? -1 : 1;
	}

	/**
	 * Implementation for the dragging which does not keep the aspect ratio of the new object
	 */
	private void updateFreeRequest(CreateRequest request, Point location, Dimension delta) {
		Rectangle tentative = computeRectangle(location, delta);
		int clipLocations = EditPartBounds.getClipFlags(tentative,
				(GraphicalEditPart) getTargetEditPart());
		if (!getCurrentInput().isAltKeyDown() && snapHelper != null) {
			PrecisionRectangle pRect = new PrecisionRectangle(tentative);
			PrecisionRectangle pUnsnapRect = pRect.getPreciseCopy();
			snapHelper.snapRectangle(request, clipLocations, pRect, pUnsnapRect);
			applyBounds(request, pUnsnapRect);
			if (!disabledFlag)
				return;
		}
		applyBounds(request, tentative);
	}

	protected boolean handleButtonDown(int button) {
		if (button != 1) {
			setState(STATE_INVALID);
			handleInvalidInput();
			return true;
		}

		if (stateTransition(STATE_INITIAL, STATE_DRAG)) {
			getCreateRequest().setLocation(getLocation());
			lockTargetEditPart(getTargetEditPart());
			if (getTargetEditPart() != null)
				snapHelper = (SnapToHelper) getTargetEditPart().getAdapter(SnapToHelper.class);
		}
		return true;
	}

	protected final boolean handleButtonUp(int button) {
		if (isInState(STATE_DRAG | STATE_DRAG_IN_PROGRESS)) {
			eraseTargetFeedback();
			resetFeedback();
			stateTransition(STATE_DRAG | STATE_DRAG_IN_PROGRESS, STATE_TERMINAL);
			if (getCurrentViewer() != null)
				unlockTargetEditPart();
			performCreation(button);
		}
		setState(STATE_TERMINAL);
		handleFinished();
		return true;
	}

	/**
	 * Called after a drag is started. Sets the aspect constraint of this tool based on whether or
	 * not the Shift key is pressed.
	 * 
	 * @return the result of the superclass handling
	 */
	@Override
	protected boolean handleDragStarted() {
		setAspectConstrained(getCurrentInput().isShiftKeyDown());
		return super.handleDragStarted();
	}

	/**
	 * Pressing the Shift key while dragging keeps the aspect ratio of the new object constant.
	 * 
	 * @see org.eclipse.gef.tools.AbstractTool#handleKeyDown(org.eclipse.swt.events.KeyEvent)
	 */
	@Override
	protected boolean handleKeyDown(final KeyEvent event) {
		if (isInState(STATE_DRAG_IN_PROGRESS) && event.keyCode == SWT.SHIFT) {
			setAspectConstrained(true);
			handleDragInProgress();
			return true;
		}
		return super.handleKeyDown(event);
	}

	/**
	 * Releasing the Shift key while dragging lets the new object be sized freely again.
	 * 
	 * @see org.eclipse.gef.tools.AbstractTool#handleKeyUp(KeyEvent)
	 */
	@Override
	protected boolean handleKeyUp(KeyEvent event) {
		if (isInState(STATE_DRAG_IN_PROGRESS) && event.keyCode == SWT.SHIFT) {
			setAspectConstrained(false);
			handleDragInProgress();
			return true;
		}
		return super.handleKeyUp(event);
	}

	/**
	 * Performs the creation on the mouse up
	 */
	protected final void performCreation(int button) {
		BusyIndicator.showWhile(Display.getCurrent(), new ExecuteCommandRunnable(this));
	}

	/**
	 * Hook called when a drag ends, before the creation is performed. Subclasses may reset their feedback here.
	 */
	protected void resetFeedback() {
		// empty implementation
	}

	/**
	 * Updates the Request to be sent to the target from the current drag state.
	 */
	protected void updateTargetRequest() {
		
		boolean bool = SnappingCreationTool.disabledFlag;
		
		CreateRequest createRequest = getCreateRequest();
		createRequest.getExtendedData().clear();
		if (isInState(STATE_DRAG_IN_PROGRESS)) {
			if (isAspectConstrained()) {
				updateProportionalRequest(createRequest, getStartLocation(), getDragMoveDelta());
				if (!bool)
					return;
			}
			updateFreeRequest(createRequest, getStartLocation(), getDragMoveDelta());
			if (!bool)
				return;
		}
		
		createRequest.setSize(null);
		createRequest.setLocation(getLocation());
	}

	@Override
	protected void executeCurrentCommand() {
		super.executeCurrentCommand();
	}
}
