/*
 * Turns break drag and placement requests on a container editpart into commands, and draws a
 * polyline on the feedback layer while the user drags. setEditPart must be called before anything
 * else, because every coordinate conversion, layer lookup and guide lookup goes through that
 * editpart. Request points arrive in absolute coordinates and are converted into the content
 * pane's local space before they are tested against its client area. At most one feedback line
 * exists at a time: guide feedback creates it lazily and reuses it, break feedback replaces it,
 * and clearFeedback removes it.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.IReportElementContainer;
import com.syvovik.model.structure.RectangleEdge;
import com.syvovik.model.structure.basic.Break;
import com.syvovik.model.structure.rulers.Guide;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Polyline;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PrecisionPoint;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.LayerConstants;
import org.eclipse.gef.SnapToGuides;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.UnexecutableCommand;
import org.eclipse.gef.editparts.LayerManager;

/**
 * Helper which fetches and displays drag feedback for break manipulation.
 */
public final class GuideFeedbackHelper {
    /**
     * Part which uses feedback.
     */
    private GraphicalEditPart editPart;

    /**
     * Current feedbackline.
     */
    private Polyline feedbackLine;

    /**
     * Removes the current feedback line.
     */
    public void clearFeedback() {
        removeFeedback();
    }

    /**
     * Creates move command.
     * @param request request to use to create a command
     * @return move command or invalid command
     */
    public Command createMoveCommand(final CreateBreakRequest request) {
        IFigure content = getContentFigure();
        PrecisionPoint endPoint = new PrecisionPoint(
                request.getEndPoint()
            );
        // translateToRelative maps the absolute point into the figure's coordinate system, and
        // translateFromParent then shifts it into the pane's own local space, so the point can be
        // compared with getClientArea.
        content.translateToRelative(endPoint);
        content.translateFromParent(endPoint);
        // A request with a start point moves an existing break span. Both ends must fall inside
        // the client area, grown by one pixel on each side, or the move is refused with
        // UnexecutableCommand.
        if (request.getStart() != null) {
            PrecisionPoint start = new PrecisionPoint(
                    request.getStart()
                );
            content.translateToRelative(start);
            content.translateFromParent(start);
            if (isInsideClientArea(start) && isInsideClientArea(endPoint)) {
                Command command = new MoveBreakCommand(
                        (IReportElementContainer) editPart.getModel(),
                        request.getBreak(), start, endPoint
                    );
                // If snapping hit a horizontal guide, the guide is found by that position in the
                // primary path, and an alignment command is chained so that both commands execute
                // together. getEndEdge picks the edge from where the start and end y lie relative
                // to the guide.
                Integer guidePos =
                    (Integer) request.getExtendedData().get(SnapToGuides.KEY_HORIZONTAL_GUIDE);
                if (guidePos != null) {
                    command = command.chain(new GuideAlignCommand(
                            request.getBreak(), getGuide(guidePos, true),
                            getEndEdge(guidePos, start.y, endPoint.y)
                        ));
                }
                // A vertical guide is handled the same way against the secondary path, using x
                // coordinates and getStartEdge.
                guidePos =
                    (Integer) request.getExtendedData().get(SnapToGuides.KEY_VERTICAL_GUIDE);
                if (guidePos != null) {
                    command = command.chain(new MoveElementToGuideCommand(
                            request.getBreak(), getGuide(guidePos, false),
                            getStartEdge(guidePos, start.x, endPoint.x)
                        ));
                }
                return command;
            } else {
                return UnexecutableCommand.INSTANCE;
            }
        }
        // Without a start point, the end point is copied and clamped to the client area's right
        // and bottom only, while the unclamped point is passed first. Example: with right at 200
        // and x at 250, endPoint2.x becomes 200 and point.x stays 250.
        PrecisionPoint point = new PrecisionPoint(endPoint);
        PrecisionPoint endPoint2 = new PrecisionPoint(
                point.preciseX, point.preciseY
            );
        Rectangle bounds = content.getClientArea();
        if (endPoint2.x >= bounds.right()) {
            endPoint2.x = bounds.right();
        }
        if (endPoint2.y >= bounds.bottom()) {
            endPoint2.y = bounds.bottom();
        }
        return new MoveBreakCommand((IReportElementContainer) editPart.getModel(),
                request.getBreak(), point, endPoint2);
    }

    /**
     * Converts the location into content-pane coordinates and refuses any point outside the
     * expanded client area. Side 0 prepares the start side of the break, and also its end side
     * when AbstractFeedbackPolicy.suppressDefault is set; any other side prepares only the end.
     * The break is changed here, before the returned command runs.
     */
    public Command createBreakCommand(final BreakRequest request) {
        PrecisionPoint point = new PrecisionPoint(request.getPrecisionLocation());
        getContentFigure().translateToRelative(point);
        getContentFigure().translateFromParent(point);
        if (!isInsideClientArea(point)) {
            return UnexecutableCommand.INSTANCE;
        }
        Break breakItem = request.getBreak();
        if (request.getSide() == 0) {
            breakItem.prepareForStartSide();
            if (AbstractFeedbackPolicy.suppressDefault) {
                breakItem.prepareForEndSide();
            }
        } else {
            breakItem.prepareForEndSide();
        }
        return new BreakPositionCommand(breakItem, request.getSide(), point);
    }

    public void setEditPart(final GraphicalEditPart newValue) {
        this.editPart = newValue;
    }

    /**
     * Adds guide feedback line.
     * @param request request to use to create a command
     */
    public void showGuideFeedback(final CreateBreakRequest request) {
        // The line is built once and then reused, so repeated guide feedback during one drag only
        // moves its two ends.
        if (feedbackLine == null) {
            this.feedbackLine = new Polyline();
            getFeedbackLayer().add(feedbackLine);
            this.feedbackLine.setForegroundColor(ColorConstants.lightGray);
        }
        Rectangle parentBounds = this.editPart.getFigure().getBounds();
        if (request.getEndPoint() != null) {
            // The start takes only the translated y of the pointer; its x is the figure's left
            // bound, so the line runs from the figure's left edge to the pointer.
            Point p = request.getEndPoint().getCopy();
            p.x = parentBounds.x;
            feedbackLine.translateToRelative(p);
            this.feedbackLine.setStart(
                    new org.eclipse.draw2d.geometry.Point(parentBounds.x, p.y)
                );
            Point p2 = request.getEndPoint().getCopy();
            feedbackLine.translateToRelative(p2);
            this.feedbackLine.setEnd(p2);
        }
    }

    /**
     * Adds default feedback line.
     * @param request request to use to create a command
     */
    public void showBreakFeedback(final BreakRequest request) {
        removeFeedback();
        createFeedbackLine(request);
    }

    /**
     * The client area is grown by one pixel on every side before the containment test, so a point
     * on the border still counts as inside. Example: with right at 200, x = 200 passes because the
     * expanded area reaches 201 exclusive.
     */
    private boolean isInsideClientArea(final Point point) {
        return getContentFigure().getClientArea()
            .getExpanded(new Insets(1, 1, 1, 1)).contains(point);
    }

    private void createFeedbackLine(final BreakRequest request) {
        this.feedbackLine = new Polyline();
        getFeedbackLayer().add(feedbackLine);
        feedbackLine.setForegroundColor(ColorConstants.gray);
        Point feedbackStart = getBreakFigure(request.getBreak()).getStart()
            .getCopy();
        toParentCoordinates(feedbackStart);
        Point start = request.getPrecisionLocation().getCopy();
        start.x = feedbackStart.x;
        this.feedbackLine.setStart(start);
        updateFeedbackEnd(request);
    }

    /**
     * The snapped guide position is used as the child id in the chosen path: the primary path when
     * primary is true, otherwise the secondary. The editpart must implement PropertyPairSource, or
     * the cast fails.
     */
    private Guide getGuide(final int position, final boolean primary) {
        return (Guide) (primary ? ((PropertyPairSource) editPart).getPrimaryPath()
            : ((PropertyPairSource) editPart).getSecondaryPath())
                .findChildById(position);
    }

    private void toParentCoordinates(final Point feedbackStart) {
        getContentFigure().translateToAbsolute(feedbackStart);
        getContentFigure().translateToParent(feedbackStart);
    }

    private IFigure getContentFigure() {
        return this.editPart.getContentPane();
    }

    private IFigure getFeedbackLayer() {
        return LayerManager.Helper.find(this.editPart)
            .getLayer(LayerConstants.FEEDBACK_LAYER);
    }

    private Polyline getBreakFigure(final Break breakItem) {
        return (Polyline) ((GraphicalEditPart) editPart.getViewer()
                .getEditPartRegistry().get(breakItem)).getFigure();
    }

    /**
     * Returns c when both start and end are at or beyond the guide position, otherwise e. Example:
     * guide at 100 with start 120 and end 90 gives e.
     */
    private RectangleEdge getStartEdge(final int position,
            final int start, final int end) {
        if (start >= position && end >= position) {
            return RectangleEdge.c;
        }
        return RectangleEdge.e;
    }

    /**
     * Same test as getStartEdge, but returns f when both coordinates are at or past the guide and
     * a otherwise.
     */
    private RectangleEdge getEndEdge(final int position, final int start,
            final int end) {
        if (start >= position && end >= position) {
            return RectangleEdge.f;
        }
        return RectangleEdge.a;
    }

    /**
     * Does nothing when no line is shown. Otherwise it detaches the line from its layer, erases it
     * and clears the field, so the next feedback call builds a new line.
     */
    private void removeFeedback() {
        if (this.feedbackLine != null) {
            this.feedbackLine.getParent().remove(this.feedbackLine);
            this.feedbackLine.erase();
            this.feedbackLine = null;
        }
    }

    private void updateFeedbackEnd(final BreakRequest request) {
        Point pos = request.getPrecisionLocation().getCopy();
        feedbackLine.translateToRelative(pos);
        feedbackLine.setEnd(pos);
    }

    private static final String[] strings;

    static {
        // Each entry is XOR-decoded with a repeating five-value key.
        String[] encoded = {"", "", ""};
        strings = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++) {
            char[] chars = encoded[index].toCharArray();
            for (int position = 0; position < chars.length; position++) {
                int key;
                switch (position % 5) {
                    case 0:
                        key = 45;
                        break;
                    case 1:
                        key = 60;
                        break;
                    case 2:
                        key = 30;
                        break;
                    case 3:
                        key = 43;
                        break;
                    default:
                        key = 26;
                        break;
                }
                chars[position] = (char) (chars[position] ^ key);
            }
            strings[index] = new String(chars).intern();
        }
    }
}
