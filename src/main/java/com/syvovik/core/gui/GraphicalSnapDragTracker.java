package com.syvovik.core.gui;

import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PrecisionPoint;
import org.eclipse.draw2d.geometry.PrecisionRectangle;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.AutoexposeHelper;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.SnapToHelper;
import org.eclipse.gef.requests.ChangeBoundsRequest;
import org.eclipse.gef.tools.DragEditPartsTracker;

public final class GraphicalSnapDragTracker extends DragEditPartsTracker
{	

	private SnapToHelper snapHelper = null;
	private PrecisionPoint anchorPoint;
	
	private static int clampBottomRight(Point delta, Rectangle sourceBounds, Rectangle targetBounds)
	{
	  //Adjust delta so that bounds are completely inside the constraint
		final boolean cond = DebugFlags.enabled;
		int result = 0;
		Point sourceBottomRight = sourceBounds.getBottomRight();
	  Point targetBottomRight = targetBounds.getBottomRight();
	  if (sourceBottomRight.x > targetBottomRight.x)
	  {
	  	delta.x += targetBottomRight.x - sourceBottomRight.x + 2;
	    sourceBounds.x += targetBottomRight.x - sourceBottomRight.x + 2;
	    if (cond)
	    	result |= 0x10;
	  }
	  else
	   result |= 0x10;
	   
	  if (sourceBottomRight.y > targetBottomRight.y)
	  {
	    delta.y += targetBottomRight.y - sourceBottomRight.y + 2;
	    sourceBounds.y += targetBottomRight.y - sourceBottomRight.y + 2;
	    if (cond)
	    	result |= 0x4;
	  }
	  else
	   result |= 0x4;

	  return result;
	}
	
	private static int getAlignmentFlags(GraphicalEditPart targetGEP,
												Rectangle sourceBounds, Point moveDelta) {
	  	int result = 0;
	
	  	Rectangle bbox = sourceBounds.getTranslated(moveDelta).getResized(1, 1); 
	  	
	  	if (targetGEP != null) {
	  		Rectangle constraintBounds = EditPartBounds.getCroppedContentBounds(targetGEP);
	  		result = clampTopLeft(moveDelta, bbox, constraintBounds);
	  		result |= clampBottomRight(moveDelta, bbox, constraintBounds);
	  		result = (((result & 0x18) == 24) ? 0x40 : 0) | ((result & 0x5) == 5 ? 128 : 0);
	  	} else
	  		result = 29;
	  	
	  	return result;
	}

	/**
	 * Compute the bounds of the snap rectangles
	 * @param delta The amount the pointer moved
	 * @param sourceBounds The bounds of the source part
	 * @param bbox The bounding box of all the parts
	 * @return Array of precision rectangles
	 */
	private static PrecisionRectangle[] getSnapRectangles(Point delta,
			Rectangle sourceBounds, Rectangle bbox) {
	
		PrecisionRectangle[] rects = new PrecisionRectangle[2];
	  	rects[0] = new PrecisionRectangle(sourceBounds.getTranslated(delta));
	    rects[1] = new PrecisionRectangle(bbox.getTranslated(delta));
	    return rects;
	
	}
	
	/**
	 * Moves the bounds and delta so the top left corner lies inside the constraint.
	 * @return The flags 
	 */
	private static int clampTopLeft(Point moveDelta, Rectangle sourceBounds,
			Rectangle constraintBounds) {
				final boolean cond = DebugFlags.enabled;
				int result = 0;
				if (sourceBounds.x < constraintBounds.x) {
					moveDelta.x += constraintBounds.x - sourceBounds.x;
					sourceBounds.x = constraintBounds.x;
					
					if (cond)
					result |= 8;
				} else
					result |= 8;
				
				if (sourceBounds.y < constraintBounds.y) {
					moveDelta.y += constraintBounds.y - sourceBounds.y;
					sourceBounds.y = constraintBounds.y;
					if (cond)
					result |= 1;
				} else
					result |= 1;
				
				return result;
}
	

	public GraphicalSnapDragTracker(EditPart owner) {
		super(owner);

	}

	@Override
	public void deactivate() {
		anchorPoint = null;
		snapHelper = null;
		super.deactivate();
	}

	/**
	 * Translates the source bounds by the drag delta and unites a copy of them
	 * with the bounds of all parts in the operation set.
	 * @return Returns target bounding box
	 */
	private Rectangle getUnionBounds(List<?> operationSet,
			Rectangle sourceBounds) {
		boolean cond = DebugFlags.enabled;
		Rectangle bbox = sourceBounds.getCopy();
		translateBounds(sourceBounds, bbox);

		Iterator iterator = operationSet.iterator();
		// When the flag is set, the first part is taken without checking hasNext
		boolean checkNext = !cond;
		while (true) {
			if (checkNext) {
				if (!iterator.hasNext())
					return bbox;
				checkNext = false;
				continue;
			}
			bbox.union(EditPartBounds.getAbsoluteBounds((GraphicalEditPart) iterator
					.next()));
			checkNext = true;
		}
	}
	
	/**
	 * Moves the start location to the anchor point and returns the offset.
	 * @return The offset between the anchor point and the old start location
	 */
	private Point computeDragDelta()
	{
		  if (anchorPoint == null)
		    return new Point();
		  
		  IFigure container = ((GraphicalEditPart)getSourceEditPart()).getContentPane();
		  PrecisionPoint ref = (PrecisionPoint)anchorPoint.getCopy();
		  container.translateToAbsolute(ref);

		  Point delta = new Point(ref.x - getStartLocation().x,
		            ref.y - getStartLocation().y);
		  setStartLocation(ref);
		  
		  return delta;
	}
	
	private Rectangle getSourceBounds(List<?> operationSet)
	{
	  //Get data for source part
	  GraphicalEditPart sourcePart = (GraphicalEditPart)getSourceEditPart();
	  
	  assert operationSet.contains(sourcePart);

	  return EditPartBounds.getAbsoluteBounds(sourcePart);
	}
	
	private void translateBounds(Rectangle sourceBounds, Rectangle bbox)
	{

      Point moveDelta = computeDragDelta();
      bbox.translate(moveDelta);
      sourceBounds.translate(moveDelta);

	}
	
	protected void performConditionalSelection() {
		if (getSourceEditPart().getSelected() == 0)
			performSelection();
	}
	
	@Override
	protected void setAutoexposeHelper(AutoexposeHelper helper) {
		super.setAutoexposeHelper(helper);
		if (helper != null && (anchorPoint == null) && isInState(36)) {
			IFigure container = ((GraphicalEditPart) getSourceEditPart())
					.getContentPane();
			anchorPoint = new PrecisionPoint(getStartLocation());
			container.translateToRelative(anchorPoint);
		}
	}

	@Override
	protected void setTargetEditPart(EditPart editpart) {
		super.setTargetEditPart(editpart);
		snapHelper = null;

		if (editpart != null)
			snapHelper = (SnapToHelper) editpart.getAdapter(SnapToHelper.class);
	}

	@Override
	protected void updateTargetRequest() {
		final boolean cond = DebugFlags.enabled;
		
		final List operationSet = getOperationSet();

		Rectangle sourceBounds = getSourceBounds(operationSet);
		Rectangle bbox = getUnionBounds(operationSet, sourceBounds);
		Dimension size = getDragMoveDelta();
		Point moveDelta = new Point(size.width, size.height);
		
		int alignmentFlags = getAlignmentFlags((GraphicalEditPart) getTargetEditPart(), bbox, moveDelta);

		PrecisionPoint newDelta = new PrecisionPoint(moveDelta);

		ChangeBoundsRequest request = (ChangeBoundsRequest) getTargetRequest();
		request.getExtendedData().clear();

		if (snapHelper != null && !getCurrentInput().isAltKeyDown()) {
			PrecisionRectangle[] rects = getSnapRectangles(moveDelta,
					sourceBounds, bbox);
			snapHelper.snapPoint(request, alignmentFlags, rects, newDelta);
		}

		request.setEditParts(operationSet);
		request.setConstrainedMove(false);
		request.setMoveDelta(newDelta);// has delta with snap
		request.setLocation(getLocation());
		request.setType(getCommandName());
		
		if (cond)
			ToggleFlag.value = !ToggleFlag.value;
	}

}
