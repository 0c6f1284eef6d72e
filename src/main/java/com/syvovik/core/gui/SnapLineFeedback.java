/*
 * Builds GEF commands and draw2d feedback for drawing a new line and for dragging one end of an
 * existing line inside a container edit part. setEditPart must be called first, because every
 * coordinate conversion, layer lookup and guide lookup goes through that part. A request location
 * is converted into content-pane coordinates. If it falls outside the client area grown by one
 * unit, the request gets an unexecutable command. Otherwise it becomes an add or resize command,
 * chained with guide-alignment commands chosen from the guide indexes in the request's extended
 * data. A single feedback Polyline is created lazily on the feedback layer, reused across calls
 * and removed by clearFeedback.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.IReportElementContainer;
import com.syvovik.model.structure.Point;
import com.syvovik.model.structure.RectangleEdge;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.basic.Line;
import com.syvovik.model.structure.rulers.Guide;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Polyline;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.PrecisionPoint;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.LayerConstants;
import org.eclipse.gef.SnapToGuides;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.UnexecutableCommand;
import org.eclipse.gef.editparts.LayerManager;

/**
 * Creates the commands and the feedback for adding lines and for dragging
 * one end of a line, snapping the line to guides or to other objects.
 */

public final class SnapLineFeedback {

	/**
	 * Index 0 names the feedback layer. Index 1 is the extended-data key for a vertical guide,
	 * looked up with getGuide(..., false), and index 2 the key for a horizontal guide, looked up
	 * with getGuide(..., true).
	 */
	private static final String[] TARGET_GUIDE_INDEX_KEYS = { LayerConstants.FEEDBACK_LAYER, SnapToGuides.KEY_VERTICAL_GUIDE, SnapToGuides.KEY_HORIZONTAL_GUIDE };

	/**
	 * Null while no feedback is shown; set by showFeedback or createFeedbackLine and reset to null
	 * by removeFeedbackLine.
	 */
	private Polyline feedbackLine;
	/**
	 * Container part that gives the content pane, the viewer and the layers; getGuide also casts
	 * it to PropertyPairSource.
	 */
	private GraphicalEditPart editPart;

	/** Decodes an obfuscated string literal. */
	private static String decode(final String encoded) {
		if (encoded.length() == 0) return encoded;
		final char[] chars = encoded.toCharArray();
		int index = 0;
		do {
			final int mask;
			switch (index % 5) {
			case 0:
				mask = 40;
				break;
			case 1:
				mask = 20;
				break;
			case 2:
				mask = 32;
				break;
			case 3:
				mask = 19;
				break;
			default:
				mask = 6;
				break;
			}
			chars[index] = (char) (chars[index] ^ mask);
			index++;
		} while (index < chars.length);
		return new String(chars).intern();
	}

	public void clearFeedback() {
		removeFeedbackLine();
	}

	/**
	 * Converts the absolute end location into content-pane coordinates, then either adds a
	 * default-sized line (no start point) or a line between both converted points plus any guide
	 * commands.
	 */
	public Command createDragCommand(final LineRequest request) {
		final IFigure figure = getContentFigure();
		
		//Ensure that the target location is not outside of the band
		final PrecisionPoint location=new PrecisionPoint(request.getEndLocation());
		figure.translateToRelative(location);
		figure.translateFromParent(location);
		
		// No start point: the line runs from the location to a point 10 units right and down, so a
		// location of (40, 40) gives (40, 40) to (50, 50). A coordinate of the handle that comes
		// within 10 units of the right or bottom edge is set to that edge.
		if (request.getStartPoint() == null) {
			PrecisionPoint center = new PrecisionPoint(location);
			PrecisionPoint handle = new PrecisionPoint(center.preciseX + 10,
					center.preciseY + 10);
			// Don't allow endpoints to leave the band.
			Rectangle bounds = figure.getClientArea();
			if (handle.x + 10 >= bounds.right())
				handle.x = bounds.right();
			if (handle.y + 10 >= bounds.bottom())
				handle.y = bounds.bottom();
			return new AddLineCommand((IReportElementContainer) editPart
					.getModel(), request.getLine(), ReportGuiUtils
					.toModelPoint(center), ReportGuiUtils
					.toModelPoint(handle));
		} 
		
		final PrecisionPoint startPoint=new PrecisionPoint(request.getStartPoint());
		figure.translateToRelative(startPoint);
		figure.translateFromParent(startPoint);
		
		// Both ends must lie within the widened client area, otherwise the drop is refused with an
		// unexecutable command.
		if(!isWithinArea(startPoint) || !isWithinArea(location)){
			return UnexecutableCommand.INSTANCE;
		}
		
		Command addCommand=new AddLineCommand((IReportElementContainer) editPart
				.getModel(), request.getLine(), ReportGuiUtils
				.toModelPoint(startPoint), ReportGuiUtils
				.toModelPoint(location));
		
		//Check if we drag out of a guide point
		Integer startX = (Integer)request.getExtendedData().get(TARGET_GUIDE_INDEX_KEYS[2]);
		// A horizontal guide index chains a GuideAlignCommand. The edge is TOP only when both y
		// values are at or above the index: index 100 with y 120 and 150 gives TOP, while y 80 and
		// 150 gives BOTTOM.
		if(startX!=null){
			addCommand=addCommand.chain(new GuideAlignCommand(
					request.getLine(),getGuide(startX,true),
					chooseHighEdge(startX,startPoint.y,location.y)
			));
		}
		Integer endX = (Integer)request.getExtendedData().get(TARGET_GUIDE_INDEX_KEYS[1]);
		// A vertical guide index likewise chains a MoveElementToGuideCommand, with LEFT only when
		// both x values are at or above the index, otherwise RIGHT.
		if(endX!=null){
			addCommand= addCommand.chain(new MoveElementToGuideCommand(
					request.getLine(),getGuide(endX,false),
					chooseLowEdge(endX,startPoint.x,location.x)
					)
			);
		}		
		return addCommand;
	}

	/**
	 * Rejects locations outside the widened client area, then resizes the dragged end to the
	 * location and chains the start-side and end-side guide commands, either of which may be null.
	 */
	public Command createLineDragCommand(LineDragRequest request) {
		final PrecisionPoint eventLocation=new PrecisionPoint(request.getLocation());
		getContentFigure().translateToRelative(eventLocation);
		getContentFigure().translateFromParent(eventLocation);
		
		if(!isWithinArea(eventLocation))
			return UnexecutableCommand.INSTANCE;
		
		final Line line = request.getLine();
		// Direction 0 takes the line's end as the fixed other end; any other value takes its
		// start.
		final Point otherEnd=request.getDirection()==0?line.getEnd():line.getStart();
		
		final Command defaultCommand=new LineResizeCommand(line, request.getDirection(), 
					ReportGuiUtils.toModelPoint(eventLocation));
		
		return defaultCommand
			.chain(createStartCommand(request,line,otherEnd,eventLocation))
			.chain(createEndCommand(request,line,otherEnd,eventLocation));
	}

	/**
	 * Must be called before any other method, since they all dereference this part.
	 */
	public void setEditPart(final GraphicalEditPart editPart) {
		this.editPart = editPart;
	}
	
	/**
	 * Draws nothing until the request has a start point. The line is added to the layer once,
	 * after which only its ends move, each converted on a copy so the request's points stay
	 * unchanged.
	 */
	public void showFeedback(LineRequest request) {
		
		if (request.getStartPoint() == null){
			return;
		}
		if (feedbackLine == null) {
			feedbackLine = new Polyline();
			getFeedbackLayer().add(feedbackLine);
			feedbackLine.setForegroundColor(ColorConstants.lightGray);
		}
		if (request.getEndLocation() != null) {
			org.eclipse.draw2d.geometry.Point start = request.getStartPoint().getCopy();
			feedbackLine.translateToRelative(start);
			feedbackLine.setStart(start);
			org.eclipse.draw2d.geometry.Point end = request.getEndLocation().getCopy();
			feedbackLine.translateToRelative(end);
			feedbackLine.setEnd(end);
		}	
		
	}
	
	/** Shows feedback for modifying one end of a line 
	 * @param request the request*/	
	public void showLineFeedback(LineDragRequest request) {
		// The first call creates the line, which already sets its end; the extra update then runs
		// only when suppressDefault is set.
		if(feedbackLine==null){
			createFeedbackLine(request);
			if(!AbstractFeedbackPolicy.suppressDefault)
				return;
		}			
		updateFeedbackEnd(request);
	}

	/**
	 * Horizontal-guide mode. TOP is chosen only when the location lies above the other end and
	 * suppressDefault is off; for example, other end at y 50 and location at y 30 gives TOP.
	 */
	private Command createEndSnapCommand(LineDragRequest request, Point otherEnd,org.eclipse.draw2d.geometry.Point location){
		final Integer startXindex=(Integer)request.getExtendedData().get(TARGET_GUIDE_INDEX_KEYS[2]);
		final RectangleEdge targetEdge;
		if(otherEnd.getY().getValue()>location.y)
			targetEdge=AbstractFeedbackPolicy.suppressDefault? RectangleEdge.BOTTOM: RectangleEdge.TOP;
		else
			targetEdge= RectangleEdge.BOTTOM;

		return new GuideAlignCommand(request.getLine(),
				getGuide(startXindex, true), targetEdge);
	}

	/**
	 * A line centred on its horizontal guide (MIDDLE), or whose start y differs from the other
	 * end's y, gets the plain GuideAlignCommand(line); otherwise createEdgeSnapCommand picks an
	 * edge.
	 */
	private Command createLineStartCommand(LineDragRequest request, Line line,
			Point otherEnd,org.eclipse.draw2d.geometry.Point location) {
		
		if(line.getHorizontalGuide() != null && RectangleEdge.MIDDLE.equals(line.getHorizontalGuide().getEdge(line)))
			return new GuideAlignCommand(line);
		if(!line.getStart().getY().equals(otherEnd.getY()))
			return new GuideAlignCommand(line);
			
		return createEdgeSnapCommand(line,otherEnd,location);
	}

	/**
	 * Tests against the content pane's client area widened by one unit on every side.
	 */
	private boolean isWithinArea(org.eclipse.draw2d.geometry.Point location) {
		
		return getContentFigure().getClientArea().getExpanded(new Insets(1, 1, 1, 1)).contains(location);
	}

	/**
	 * Returns the horizontal-guide command when the request carries that index, else the
	 * start-side command if the line has a start, else null.
	 */
	private Command createStartCommand(LineDragRequest request, Line line,
			Point otherEnd, org.eclipse.draw2d.geometry.Point location) {
		final Integer startXindex=(Integer)request.getExtendedData().get(TARGET_GUIDE_INDEX_KEYS[2]);
		if(startXindex!=null)//is request in guide mode?
			return createEndSnapCommand(request,otherEnd,location);
		if(line.getStart()!=null)
			return createLineStartCommand(request,line,otherEnd,location);
		return null;
	}

	/**
	 * Returns the vertical-guide command when the request carries that index, else the end-side
	 * command if the line has an end, else null.
	 */
	private Command createEndCommand(LineDragRequest request, Line line,
			Point otherEnd, org.eclipse.draw2d.geometry.Point location) {
		final Integer endXIndex=(Integer)request.getExtendedData().get(TARGET_GUIDE_INDEX_KEYS[1]);
		if(endXIndex!=null)
			return createHorizontalSnapCommand(endXIndex,line,otherEnd,location);
		if(line.getEnd()!=null)
			return createLineEndSnapCommand(request,line,otherEnd,location);
		return null;
	}

	/**
	 * Starts the gray feedback line at a fixed point taken from the line's figure and ends it at
	 * the request location.
	 */
	private void createFeedbackLine(LineDragRequest request) {
		feedbackLine = new Polyline();
		getFeedbackLayer().add(feedbackLine);
		feedbackLine.setForegroundColor(ColorConstants.gray);
		org.eclipse.draw2d.geometry.Point point=null;
		
		// the feedback starts at the end of the line that is not dragged
		if (request.getDirection() ==0) {
						
			// With direction 0 the fixed point is the figure's end, but suppressDefault switches
			// it to the start.
			point=getEndPoint(request.getLine());
			
			if(AbstractFeedbackPolicy.suppressDefault)
				point=getStartPoint(request.getLine());
		} else 	{
			point = getStartPoint(request.getLine());
		}				
		// The figure point is moved to absolute, then parent space, before being made relative to
		// the feedback line.
		convertToFeedback(point);
		feedbackLine.translateToRelative(point);
		feedbackLine.setStart(point);
		updateFeedbackEnd(request);
	}

	private org.eclipse.draw2d.geometry.Point getStartPoint(Line line){
		final Polyline polyline=getLineFigure(line);
		return polyline.getStart();
	}

	/**
	 * True searches the primary path and false the secondary path of the edit part for the child
	 * with this id, and the child is cast to Guide.
	 */
	private Guide getGuide(final int index,final boolean horizontal) {
		
		final PropertyPairSource model=(PropertyPairSource)editPart;
		return (Guide) (horizontal?model.getPrimaryPath():model.getSecondaryPath()).findChildById(index);
	}

	private void convertToFeedback(org.eclipse.draw2d.geometry.Point modelPoint) {
		final IFigure figure = getContentFigure();
		figure.translateToAbsolute(modelPoint);
		figure.translateToParent(modelPoint);
	}

	private IFigure getContentFigure() {
		return (editPart).getContentPane();
	}

	/**
	 * The feedback layer is found through the edit part's LayerManager using index 0 of the key
	 * array.
	 */
	private IFigure getFeedbackLayer(){
		return LayerManager.Helper.find(editPart).getLayer(TARGET_GUIDE_INDEX_KEYS[0]);
	}
	
	/**
	 * Finds the line's edit part in the viewer registry and takes its figure as a Polyline.
	 */
	private Polyline getLineFigure(final Line line) {
		final GraphicalEditPart linePart=(GraphicalEditPart) editPart.getViewer().getEditPartRegistry().get(line);
		final Polyline polyline=(Polyline)linePart.getFigure();
		return polyline;
	}

	/**
	 * LEFT only when both x values are at or above the index; for example, index 50 with x 60 and
	 * 70 gives LEFT, while x 40 and 70 gives RIGHT.
	 */
	private RectangleEdge chooseLowEdge(int xIndex, int startX, int endX) {
		return startX>=xIndex&&endX>=xIndex?RectangleEdge.LEFT:RectangleEdge.RIGHT;
	}

	/**
	 * TOP only when both values are at or above the index, otherwise BOTTOM.
	 */
	private RectangleEdge chooseHighEdge(int xIndex, int startX, int endX) {
		return startX>=xIndex&&endX>=xIndex?RectangleEdge.TOP:RectangleEdge.BOTTOM;
	}
	
	/**
	 * Keeps the line's current horizontal guide, choosing TOP when the location lies below the
	 * other end, e.g. other end y 40 and location y 60, and BOTTOM otherwise.
	 */
	private Command createEdgeSnapCommand(final Line line, final Point otherEnd,
			final org.eclipse.draw2d.geometry.Point location) {
		final Command moveCommand;
		if(location.y>otherEnd.getY().getValue())
			moveCommand=new GuideAlignCommand(line,line.getHorizontalGuide(), RectangleEdge.TOP);
		else
			moveCommand=new GuideAlignCommand(line,line.getHorizontalGuide(), RectangleEdge.BOTTOM);
		return moveCommand;
	}

	/**
	 * Detaches and erases the line, so the next show call builds a fresh one.
	 */
	private void removeFeedbackLine() {
		if (feedbackLine != null) {
			final IFigure parent = feedbackLine.getParent();
			parent.remove(feedbackLine);
			feedbackLine.erase();
			feedbackLine = null;
		}
	}

	/**
	 * Vertical-guide mode: LEFT only when the location is left of the other end and
	 * suppressDefault is off, otherwise RIGHT.
	 */
	private Command createHorizontalSnapCommand(int endXIndex, final Line line, Point otherEnd,
			org.eclipse.draw2d.geometry.Point location) {
		final RectangleEdge targetEdge;
		if(location.x<otherEnd.getX().getValue())
			targetEdge=AbstractFeedbackPolicy.suppressDefault? RectangleEdge.RIGHT:RectangleEdge.LEFT;
		else
			targetEdge= RectangleEdge.RIGHT;
		
		final Command moveCommand=
			new MoveElementToGuideCommand(line,getGuide( endXIndex,false), targetEdge);
		return moveCommand;
	}

	private org.eclipse.draw2d.geometry.Point getEndPoint(final Line line){
		final Polyline polyline=getLineFigure(line);
		return polyline.getEnd();
	}
	
	/**
	 * Works on a copy so converting to feedback-line coordinates leaves the request location as it
	 * was.
	 */
	private void updateFeedbackEnd(LineDragRequest request) {
		org.eclipse.draw2d.geometry.Point point = request.getLocation().getCopy();
		feedbackLine.translateToRelative(point);
		feedbackLine.setEnd(point);		
	}
	
	

	/**
	 * A line centred on its vertical guide, or whose end x differs from the other end's x, gets
	 * the plain MoveElementToGuideCommand(line). Otherwise it stays on its vertical guide, with
	 * LEFT only when the location lies right of the other end and suppressDefault is off.
	 */
	private Command createLineEndSnapCommand(LineDragRequest request,
			final Line line, Point otherEnd,
			org.eclipse.draw2d.geometry.Point location) {
		if (line.getVerticalGuide() != null && RectangleEdge.CENTER.equals(line.getVerticalGuide().getEdge(line)))
			return new MoveElementToGuideCommand(line);

		if (!otherEnd.getX().equals(line.getEnd().getX()))
			return new MoveElementToGuideCommand(line);
			
		final RectangleEdge end;
		if(otherEnd.getX().getValue()<location.x)
			end=AbstractFeedbackPolicy.suppressDefault?RectangleEdge.RIGHT:RectangleEdge.LEFT;
		else 
			end=RectangleEdge.RIGHT;					
		return new MoveElementToGuideCommand(line,line.getVerticalGuide(),end);
	}
	
};
