/*
 * Turns a move or resize of the page figure into new print margins. The request's deltas are
 * subtracted from the document's current margins and, when all four results stay positive, wrapped
 * in a SetPrintMarginsCommand. The create, add and delete-dependant hooks return null, and the
 * constraint-only overload is not expected to be reached.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.Length;
import com.syvovik.model.structure.PrintMargins;
import com.syvovik.model.structure.ReportDocument;
import com.syvovik.model.structure.ReportTemplate;

import org.eclipse.draw2d.PositionConstants;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.UnexecutableCommand;
import org.eclipse.gef.editpolicies.XYLayoutEditPolicy;
import org.eclipse.gef.requests.ChangeBoundsRequest;
import org.eclipse.gef.requests.CreateRequest;

/**
 * XYLayoutEditPolicy subclass for the page layout. Moving/resizing the
 * page changes the print margins.
 * 
 */
public class PageLayoutEditPolicy extends XYLayoutEditPolicy {

  @Override
  protected Command createChangeConstraintCommand(
      final EditPart child,
      final Object constraint) {
    
    // Only the request-taking overload below is meant to run; with assertions disabled this
    // returns null.
    assert false : "";
    return null;
  }

  /**
   * Creates the Command for changing the print margins.
   * 
   * {@inheritDoc}
   * @see #adjustedMargin
   */
  @Override
  protected Command createChangeConstraintCommand(
      final ChangeBoundsRequest request,
      @SuppressWarnings("unused") final EditPart child, final Object constraint) {
    final boolean suppressDefault = AbstractFeedbackPolicy.suppressDefault;
    int topDelta;
    int bottomDelta;
    int leftDelta;
    int rightDelta;
    // The labeled block guarantees that all four deltas are assigned before use. When
    // suppressDefault is set, a move falls through to the resize check and is refused there, and a
    // resize is refused after its deltas are computed.
    deltas: {
      if (request.getType().equals(RequestConstants.REQ_MOVE)) {
        // A move shifts the page without resizing it. Moving down by 10 makes topDelta -10 and
        // bottomDelta 10, so the top margin grows by 10 and the bottom shrinks by 10; left and
        // right follow the same way for x.
        topDelta = -request.getMoveDelta().y;
        bottomDelta = -topDelta;
        leftDelta = -request.getMoveDelta().x;
        rightDelta = -leftDelta;
        if (!suppressDefault) {
          break deltas;
        }
      }
      // Anything other than a move or resize is unexecutable. Below, each edge takes the size
      // delta only if its direction bit is set, so a NORTH_EAST drag of height 15 and width 8
      // lowers the top margin by 15 and the right margin by 8.
      if (!request.getType().equals(RequestConstants.REQ_RESIZE)) {
        return UnexecutableCommand.INSTANCE;
      }
      // resize top, bottom, left, right
      topDelta = (request.getResizeDirection()
          & PositionConstants.NORTH) != 0
              ? request.getSizeDelta().height : 0;
      bottomDelta = (request.getResizeDirection() & PositionConstants.SOUTH) != 0
          ? request.getSizeDelta().height : 0;
      leftDelta = (request.getResizeDirection() & PositionConstants.WEST) != 0
          ? request.getSizeDelta().width : 0;
      rightDelta = (request.getResizeDirection() & PositionConstants.EAST) != 0
          ? request.getSizeDelta().width : 0;
      if (suppressDefault) {
        return UnexecutableCommand.INSTANCE;
      }
    }
    final ReportDocument doc =
        ((ReportTemplate) getHost().getModel()).getDocument();
    
    final PrintMargins margins = doc.getPrintMargins();
    // Each new margin must stay above zero, otherwise the whole request is refused.
    int top = adjustedMargin(margins.getTop(), topDelta);
    if (top <= 0) {
      return UnexecutableCommand.INSTANCE;
    }
    int left = adjustedMargin(margins.getLeft(), leftDelta);
    if (left <= 0) {
      return UnexecutableCommand.INSTANCE;
    }
    int right = adjustedMargin(margins.getRight(), rightDelta);
    if (right <= 0) {
      return UnexecutableCommand.INSTANCE;
    }
    int bottom = adjustedMargin(margins.getBottom(), bottomDelta);
    if (bottom <= 0) {
      return UnexecutableCommand.INSTANCE;
    }
    return new SetPrintMarginsCommand(doc, left, top, right, bottom);
  }
  
  /**
   * @return up to now margin minus the delta
   */
  private static int adjustedMargin(final Length length, final int delta) {
    return length.getValue() - delta;
  }
   
  @Override
  protected Command getCreateCommand(final CreateRequest request) {
    return null;
  }

  @Override
  protected Command createAddCommand(
      @SuppressWarnings("unused") final EditPart child,
      @SuppressWarnings("unused") final Object constraint) {
    return null;
  }
  
  @Override
  protected Command getDeleteDependantCommand(
      @SuppressWarnings("unused") final Request request) {
    return null;
  }

}
