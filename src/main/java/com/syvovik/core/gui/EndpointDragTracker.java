/*
 * A GEF drag tracker that moves one endpoint of a line figure and asks the line's parent edit part
 * for the resulting command. On each update it fills a LineDragRequest for the line model and
 * endpoint index. It then constrains the pointer: clamped into the parent's cropped content
 * bounds, or, with Shift held, locked to a vertical, horizontal or diagonal direction from the
 * other endpoint. Unless Alt is held, it finally passes the point through the parent's
 * SnapToHelper. The parent is the whole operation set, so it alone shows feedback and builds the
 * command. The snap helper is fetched on activate and dropped on deactivate.
 */
package com.syvovik.core.gui;

import com.syvovik.model.Util;
import com.syvovik.model.structure.basic.Line;

import java.util.Collections;
import java.util.List;

import org.eclipse.draw2d.Cursors;
import org.eclipse.draw2d.Polyline;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PrecisionPoint;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.SnapToHelper;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.tools.SimpleDragTracker;

public final class EndpointDragTracker extends SimpleDragTracker
{
  private final GraphicalEditPart editPart;
  /**
   * Identifies the dragged end; getEndpoint uses this to select the anchor end that stays put.
   */
  private final int endIndex;
  /**
   * Only set between activate and deactivate, and null when the parent offers no SnapToHelper
   * adapter.
   */
  private SnapToHelper snapHelper;
  // Strings are stored XOR-masked and unmasked when the class is loaded.
  private static final String[] strings = { decode(""), decode("") };
  
  public EndpointDragTracker(GraphicalEditPart editPart, int endIndex)
  {
    this.editPart = editPart;
    this.endIndex = endIndex;
    setCursor(Cursors.SIZEALL);
    setDisabledCursor(Cursors.NO);
  }
  
  private static String decode(String s)
  {
    char[] c = s.toCharArray();
    for (int i = 0; i < c.length; i++)
    {
      int key;
      switch (i % 5)
      {
      case 0: 
        key = 6;
        break;
      case 1: 
        key = 13;
        break;
      case 2: 
        key = 1;
        break;
      case 3: 
        key = 85;
        break;
      default: 
        key = 77;
        break;
      }
      c[i] = ((char)(c[i] ^ key));
    }
    return new String(c).intern();
  }
  
  @Override
  public void activate()
  {
    super.activate();
    snapHelper = (SnapToHelper)editPart.getParent().getAdapter(SnapToHelper.class);
  }
  
  @Override
  public void deactivate()
  {
    snapHelper = null;
    super.deactivate();
  }
  
  /**
   * Keeps the point inside the parent bounds and returns the axes the snap helper may still
   * adjust. Any axis that had to be clamped is left out. With bounds x 0..100 and y 0..50, the
   * point (120,20) becomes (100,20) and only VERTICAL is returned.
   */
  private int clampToBounds(PrecisionPoint location)
  {
    Rectangle parentBounds = EditPartBounds.getCroppedContentBounds((GraphicalEditPart)editPart.getParent());
    if (parentBounds.contains(location)) {
      return PositionConstants.HORIZONTAL | PositionConstants.VERTICAL;
    }
    int result = PositionConstants.NONE;
    if (location.x < parentBounds.x)
    {
      location.preciseX = parentBounds.x;
    }
    else if (location.x >= parentBounds.right())
    {
      location.preciseX = parentBounds.right();
    }
    else
    {
      result |= PositionConstants.HORIZONTAL;
    }
    if (location.y < parentBounds.y)
    {
      location.preciseY = parentBounds.y;
    }
    else if (location.y >= parentBounds.bottom())
    {
      location.preciseY = parentBounds.bottom();
    }
    else
    {
      result |= PositionConstants.VERTICAL;
    }
    location.updateInts();
    return result;
  }
  
  /**
   * Compares dx, dy and |dx-dy| to the anchor and picks the smallest, with ties going to dx and
   * then dy. A smallest dx gives a vertical line and a smallest dy a horizontal one; otherwise the
   * line is diagonal. With anchor (50,50) and pointer (53,90), dx=3, dy=40 and the diff is 37, so
   * x becomes 50. A free axis strictly inside the bounds is returned for snapping; one outside is
   * pinned to the nearer edge and NONE is returned.
   */
  private int snapToNearestEdge(PrecisionPoint location)
  {
    Point fixedEnd = getEndpoint();
    int dx = Math.abs(location.x - fixedEnd.x);
    int dy = Math.abs(location.y - fixedEnd.y);
    int diffDxDy = Math.abs(dx - dy);
    int minDelta = Math.min(dx, Math.min(dy, diffDxDy));
    Rectangle parentBounds = EditPartBounds.getCroppedContentBounds((GraphicalEditPart)editPart.getParent());
    if (minDelta == dx)
    {
      location.preciseX = fixedEnd.x;
      location.updateInts();
      if (location.preciseY > parentBounds.y && location.preciseY < parentBounds.bottom()) {
        return PositionConstants.VERTICAL;
      }
      if (location.preciseY < parentBounds.y) {
        location.preciseY = parentBounds.y;
      } else {
        location.preciseY = parentBounds.bottom();
      }
      location.updateInts();
      return PositionConstants.NONE;
    }
    if (minDelta == dy)
    {
      location.preciseY = fixedEnd.y;
      location.updateInts();
      if (location.preciseX > parentBounds.x && location.preciseX < parentBounds.right()) {
        return PositionConstants.HORIZONTAL;
      }
      if (location.preciseX < parentBounds.x) {
        location.preciseX = parentBounds.x;
      } else {
        location.preciseX = parentBounds.right();
      }
      location.updateInts();
      return PositionConstants.NONE;
    }
    if (minDelta == diffDxDy)
    {
      // Uses equal steps on both axes, limited by the shorter pointer offset and by the room left
      // to the bounds in the drag direction. With anchor (50,50), pointer (80,75) and bounds
      // 0..100, this gives min(30, 25, 50, 50) = 25.
      int minSpan = Math.min(dx, dy);
      if (location.preciseX < fixedEnd.x)
      {
        minSpan = Math.min(minSpan, fixedEnd.x - parentBounds.x);
        if (DebugFlags.active) {
          minSpan = Math.min(minSpan, parentBounds.right() - fixedEnd.x);
        }
      }
      else
      {
        minSpan = Math.min(minSpan, parentBounds.right() - fixedEnd.x);
      }
      if (location.preciseY < fixedEnd.y)
      {
        minSpan = Math.min(minSpan, fixedEnd.y - parentBounds.y);
        if (DebugFlags.active) {
          minSpan = Math.min(minSpan, parentBounds.bottom() - fixedEnd.y);
        }
      }
      else
      {
        minSpan = Math.min(minSpan, parentBounds.bottom() - fixedEnd.y);
      }
      location.preciseX = (fixedEnd.x + Util.sign(location.x - fixedEnd.x) * minSpan);
      location.preciseY = (fixedEnd.y + Util.sign(location.y - fixedEnd.y) * minSpan);
      location.updateInts();
      return PositionConstants.NONE;
    }
    // Cannot be reached, because minDelta is always one of the three values tested above.
    throw new IllegalStateException();
  }
  
  private Point getEndpoint()
  {
    Polyline fig = (Polyline)editPart.getFigure();
    Point fixedEnd;
    if (endIndex == 0)
    {
      // Copies are taken because translateToAbsolute changes its argument in place, and the
      // figure's own points must stay untouched.
      fixedEnd = fig.getEnd().getCopy();
      if (DebugFlags.active) {
        fixedEnd = fig.getStart().getCopy();
      }
    }
    else
    {
      fixedEnd = fig.getStart().getCopy();
    }
    fig.translateToAbsolute(fixedEnd);
    return fixedEnd;
  }
  
  @Override
  protected List<?> createOperationSet()
  {
    // Only the parent handles the request, so getCommand finds exactly one part here.
    return Collections.singletonList(editPart.getParent());
  }
  
  @Override
  protected Request createSourceRequest()
  {
    return new LineDragRequest((Line)editPart.getModel(), endIndex);
  }
  
  @Override
  protected void eraseSourceFeedback()
  {
    if (isShowingFeedback())
    {
      // Clears the same flag bit that showSourceFeedback sets, so feedback is erased once per
      // show.
      setFlag(16, false);
      List<?> operationSet = getOperationSet();
      for (int i = 0; i < operationSet.size(); i++) {
        ((EditPart)operationSet.get(i)).eraseTargetFeedback(getSourceRequest());
      }
    }
  }
  
  @Override
  protected Command getCommand()
  {
    List<?> operationSet = getOperationSet();
    if (operationSet.size() == 1) {
      return ((EditPart)operationSet.get(0)).getCommand(getSourceRequest());
    }
    return null;
  }
  
  @Override
  protected String getCommandName()
  {
    return strings[1];
  }
  
  @Override
  protected String getDebugName()
  {
    return strings[0];
  }
  
  @Override
  protected void showSourceFeedback()
  {
    List<?> operationSet = getOperationSet();
    for (int i = 0; i < operationSet.size(); i++) {
      ((EditPart)operationSet.get(i)).showTargetFeedback(getSourceRequest());
    }
    setFlag(16, true);
  }
  
  @Override
  protected void updateSourceRequest()
  {
    LineDragRequest request = (LineDragRequest)getSourceRequest();
    // Extended data is cleared on every update so that snap results from the previous move don't
    // linger in the request.
    request.getExtendedData().clear();
    // Works on a fresh copy, so clamping and snapping leave the tool's stored location unchanged.
    PrecisionPoint location = new PrecisionPoint(getLocation());
    int exclude;
    if (getCurrentInput().isShiftKeyDown())
    {
      exclude = snapToNearestEdge(location);
      if (DebugFlags.active) {
        exclude = clampToBounds(location);
      }
    }
    else
    {
      exclude = clampToBounds(location);
    }
    if (!getCurrentInput().isAltKeyDown()) {
      if (snapHelper != null) {
        // The same point is passed as input and result, so the helper adjusts it in place, only
        // along the axes the constraint step left free.
        snapHelper.snapPoint(request, exclude, location, location);
      }
    }
    request.setLocation(location);
  }
}
