/*
 * Serves as the XY layout policy of a report element container. It turns GEF requests into model
 * commands that create, add, move, resize, clone and orphan report elements, and it draws the
 * feedback shown while they happen. getCommand, getTargetEditPart, understandsRequest and the two
 * feedback methods first test a request against custom kinds (line, line-drag, break creation,
 * break, selection and element creation). They pass each match to a helper object and hand
 * anything else back to XYLayoutEditPolicy. setHost binds those helpers to the host edit part, so
 * it has to run before they are used.
 */
package com.syvovik.core.gui;

import com.syvovik.model.expressions.JasperExpression;
import com.syvovik.model.structure.ChildReportElement;
import com.syvovik.model.structure.IReportElementContainer;
import com.syvovik.model.structure.MovableReportElement;
import com.syvovik.model.structure.ResizableReportElement;
import com.syvovik.model.structure.basic.Break;
import com.syvovik.model.structure.basic.ICrosstab;
import com.syvovik.model.structure.basic.Image;
import com.syvovik.model.structure.basic.Subreport;
import com.syvovik.model.structure.basic.TextField;
import com.syvovik.model.structure.chart.ChartSettings;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.components.BarbecueBarcodeSettings;
import com.syvovik.model.structure.components.Barcode4JBarcodeSettings;
import com.syvovik.model.structure.components.IBarbecueComponent;
import com.syvovik.model.structure.components.IBarcode4JComponent;
import com.syvovik.model.structure.components.IListComponent;
import com.syvovik.model.structure.components.table.ITableComponent;
import com.syvovik.model.structure.crosstab.CrosstabSettings;

import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.commands.UnexecutableCommand;
import org.eclipse.gef.editparts.ScalableFreeformRootEditPart;
import org.eclipse.gef.editpolicies.XYLayoutEditPolicy;
import org.eclipse.gef.requests.ChangeBoundsRequest;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gef.requests.GroupRequest;

/**Layout policy of report element containers. Handles creating, moving, resizing and cloning 
 * of report elements and the feedback shown meanwhile.
 */
public final class ReportLayoutEditPolicy
	extends XYLayoutEditPolicy
{
	
	/**
	 * Lines get ReportResizePolicy, breaks get ResizeEditPolicy, and every other child gets
	 * ShapeSelectionEditPolicy.
	 */
	@Override
	protected EditPolicy createChildEditPolicy(EditPart child) {
		if (child instanceof LineEditPart) {
			return new ReportResizePolicy();
		} else if (child instanceof BreakEditPart) {
			return new ResizeEditPolicy();
		} else {
			return new ShapeSelectionEditPolicy();
		}
	}

	/**
	 * Resize and move commands come from the request-aware overload below, which
	 * ConstrainedLayoutEditPolicy calls, so this variant is never used to build one.
	 */
	@Override
	protected Command createChangeConstraintCommand(EditPart child, Object constraint) {
		return null;
	}
	
	/**
	 * Builds the bounds change for one child. It refuses to resize a non-resizable element and
	 * refuses any rectangle outside the content pane. It then chains the left and top resize
	 * commands from boundsHelper and, for move requests only, the left and top snap commands.
	 */
	protected Command createChangeConstraintCommand(ChangeBoundsRequest request, EditPart child, Object constraint) {
		MovableReportElement reportElem
			= (MovableReportElement)child.getModel();
		
		//reject resizing of an element that is not resizable
		if (!(reportElem instanceof ResizableReportElement) &&
			(request.getSizeDelta().height != 0 || 
			 request.getSizeDelta().width  != 0)) {
			// A move with zero size delta still passes for a non-resizable element; only a real
			// change of width or height is rejected.
			return UnexecutableCommand.INSTANCE;
		}
		
		//abort if outside
		Rectangle r = (Rectangle)constraint;
		// The whole rectangle has to fit in the client area, so an element that sticks out by even
		// one pixel makes the command unexecutable.
		if (!isWithinClientArea(r))
			return UnexecutableCommand.INSTANCE;
		
		MultiElementCommand cmd = new MultiElementCommand();
		//simple element resizing			
		cmd.setElement(reportElem);
		
		if (reportElem instanceof Break) {
			// A break is flattened to a one-pixel strip at x 0 that keeps the dragged y and width.
			// For example, r = (30, 40, 200, 15) becomes (0, 40, 200, 1).
			cmd.setBounds(new Rectangle(0, r.y, r.width, 1));
			// With DebugFlags.enabled set, the raw dragged rectangle replaces the flattened one.
			if (DebugFlags.enabled) {
				cmd.setBounds(r);
			}
		} else {
			cmd.setBounds(r);
		}
		
		Command dataComChange = boundsHelper.createLeftResizeCommand(reportElem, request);
		
		Command cloneSubChange = boundsHelper.createTopResizeCommand(reportElem, request);
		
		// Command.chain skips a null argument and returns its receiver, so a helper that has
		// nothing to add does not break the chain.
		Command result 
			= cmd
				.chain(dataComChange)
				.chain(cloneSubChange);
		
		// Entry 4 holds REQ_MOVE_CHILDREN, so snapping to the left and top is added only when
		// elements are moved, not when they are resized.
		if (request.getType().equals(lookupStrings[4])) {
			Command reorderChange = boundsHelper.createLeftSnapCommand(reportElem, request);			
			
			Command cloneChange = boundsHelper.createTopSnapCommand(reportElem, request);	
			result = result.chain(reorderChange).chain(cloneChange);
		}		
		
		return result;
	}
	
	@Deprecated
	@Override
	protected Command createAddCommand(EditPart child, Object constraint) {
		// Only movable elements can be taken in. The command places the element in the host
		// container at the rectangle's x and y and drops the rectangle's size.
		if (child.getModel() instanceof MovableReportElement) {
			MovableReportElement reportElem
				= (MovableReportElement)child.getModel();
			Rectangle r = (Rectangle)constraint;
			//abort if outside
			if (!isWithinClientArea(r))
				return UnexecutableCommand.INSTANCE;
			return new MoveElementCommand((IReportElementContainer)getHost().getModel(), reportElem, r.x, r.y);		
		}
		return null;		
	}
	
	@Override
	protected Command getDeleteDependantCommand(Request request) {
		return null;
	}

	/**
	 * Builds one DeleteElementCommand for each movable element leaving this container, grouped
	 * under the label in entry 0; parts with any other model are skipped.
	 */
	@Override
	protected Command getOrphanChildrenCommand(Request request) {
		final boolean firstEnabled = DebugFlags.enabled;
		GroupRequest req = (GroupRequest)request;
		
		CompoundCommand result = new CompoundCommand(lookupStrings[0]);
		
		Iterator iter = req.getEditParts().iterator();
		// With DebugFlags.enabled false this is an ordinary hasNext loop over the requested parts.
		for (boolean skipCheck = firstEnabled; skipCheck || iter.hasNext(); skipCheck = false) {
			GraphicalEditPart child = (GraphicalEditPart)iter.next();
			if (child.getModel() instanceof MovableReportElement) {
				result.add(new DeleteElementCommand((MovableReportElement)child.getModel()));
			}
			
		}
		
		return result;
	}
	
	/**Creates an element. The kind of element decides which create command is used, 
	 * configured from the extended data of the request.
	 * @param request the create request
	 */
	@Override
	protected Command getCreateCommand(CreateRequest request) {
		final boolean firstEnabled = DebugFlags.enabled;
		final double zoomFactor 
			= ((ScalableFreeformRootEditPart)getHost().getViewer().getRootEditPart())
							.getZoomManager().getZoom();
		// The drop point is copied so the request is left unchanged. It is then converted from
		// absolute, zoomed coordinates to the content pane's local coordinates, which is the
		// system newBounds uses.
		final Point location = request.getLocation().getCopy();
		getContentPane2().translateToRelative(location);
		getContentPane2().translateFromParent(location);
		
		MovableReportElement newChild
			= (MovableReportElement)request.getNewObject();		
		// A size dragged out by the user wins; otherwise the element's own width and height are
		// used, trimmed to the space left in the client area.
		Dimension size
			= request.getSize() != null ? 
					request.getSize() :
						//create new child dimension
						getDefaultSize(location, newChild);
			
		Rectangle newBounds
			= new Rectangle(location, size);

		EditFlags createCommand;
		
		//then create create op for it
		final IReportElementContainer container
			= (IReportElementContainer)getHost().getModel();
		
		// With DebugFlags.enabled false, the first type test that matches keeps its command and
		// leaves the block. Only an element that matches none of the tests reaches the generic
		// EditFlags command at the end.
		createBlock: {
			if (newChild instanceof IChart) {
				createCommand = new ChartTypeConfigurer(container, (IChart)newChild, newBounds, zoomFactor);
				//extended config
				final ChartSettings settings
					= (ChartSettings)request.getExtendedData().get(ChartTypeConfigurer.sentinel);
				((ChartTypeConfigurer)createCommand).setChartSettings(settings);

				if (!firstEnabled) {
					break createBlock;
				}
				ToggleFlag.value = !ToggleFlag.value;
			}
			if (newChild instanceof Subreport) {
				createCommand = new SubreportCreateCommand(container, (Subreport)newChild, newBounds, zoomFactor);
				//extended config
				final String subReportExpr
					= (String)request.getExtendedData().get(lookupStrings[8]);
				((SubreportCreateCommand)createCommand).setExpression(subReportExpr);
				
				if (!firstEnabled) {
					break createBlock;
				}
			}
			//if its an image, set its expression from the request
			if (newChild instanceof Image) {
				final String expr 
					= (String)request.getExtendedData().get(lookupStrings[9]);
				Image img = (Image)newChild;
				// The image path becomes a quoted expression with each backslash doubled. For
				// example, C:\img\a.png turns into "C:\\img\\a.png" with the quotes included. With
				// no path in the request, the expression text is empty.
				final String textExpr
					= expr == null ? "" : "\"" + expr.replace("\\", lookupStrings[10]) + "\"";
				img.setExpression(
						JasperExpression.of(textExpr));
				
				createCommand = new ImageReportElement(container, img, newBounds, zoomFactor);
				
				if (!firstEnabled) {
					break createBlock;
				}
			}
			
			if (newChild instanceof IBarbecueComponent) {
				BarcodeElementCommand barbecueCommand = new BarcodeElementCommand(container, (IBarbecueComponent)newChild, newBounds, zoomFactor);
				//extended config
				barbecueCommand.setSettings(
						(BarbecueBarcodeSettings)request.getExtendedData().get(lookupStrings[7]));
				
				createCommand = barbecueCommand;
				if (!firstEnabled) {
					break createBlock;
				}
			}
			if (newChild instanceof IBarcode4JComponent) {
				BarcodeTypeCommand barcode4JCommand = new BarcodeTypeCommand(container, (IBarcode4JComponent)newChild, newBounds, zoomFactor);
				//extended config
				barcode4JCommand.setSettings(
						(Barcode4JBarcodeSettings)request.getExtendedData().get(lookupStrings[7]));
				
				createCommand = barcode4JCommand;
				if (!firstEnabled) {
					break createBlock;
				}
			}
			
			if (newChild instanceof IListComponent) {
				createCommand = new AddListDatasetCommand(container, (IListComponent)newChild, newBounds, zoomFactor);
				
				if (!firstEnabled) {
					break createBlock;
				}
			}		
			
			if (newChild instanceof ICrosstab) {
				//extended config
				final CrosstabSettings settings
					= (CrosstabSettings)request.getExtendedData().get(lookupStrings[6]);
				createCommand = new CrosstabCreateCommand(container, (ICrosstab)newChild, settings, newBounds, zoomFactor);
				
				if (!firstEnabled) {
					break createBlock;
				}
			}
			if (newChild instanceof ITableComponent) {
				//extended config
				final CrosstabCellModel model
					= (CrosstabCellModel)request.getExtendedData().get(CrosstabCellModel.EMPTY);
				createCommand = new TableCreateCommand(container, (ITableComponent)newChild, model, newBounds, zoomFactor);
				
				if (!firstEnabled) {
					break createBlock;
				}
			}
			
			// The generic case casts the new object to ResizableReportElement, so any element type
			// not handled above must be resizable.
			createCommand = new EditFlags(container, (ResizableReportElement)newChild, newBounds, zoomFactor);
		}
		
		// Every created element also gets the top and left commands from boundsHelper, chained
		// after its create command.
		return createCommand
			.chain(boundsHelper.createTopCreateCommand(newChild, request))
			.chain(boundsHelper.createLeftCreateCommand(newChild, request));		
	}

	/**
	 * Creates two elements from a list-valued request and places them side by side, splitting one
	 * width between them. Only the first element gets a top command, while both get a left
	 * command.
	 */
	private Command getPairCreateCommand(CreateRequest request) {
		final double zoomFactor 
			= ((ScalableFreeformRootEditPart)getHost().getViewer().getRootEditPart())
							.getZoomManager().getZoom();
		final Point location = request.getLocation().getCopy();
		getContentPane2().translateToRelative(location);
		getContentPane2().translateFromParent(location);
		
		final List newObject
			= (List)request.getNewObject();
		
		Dimension serialSize = null;
		Rectangle bounds1 = null;
		Rectangle bounds2 = null;
		if (request.getSize() != null) {
			serialSize = request.getSize();
			// The width is raised to at least 110 before it is split. A dragged width of 80 gives
			// two halves of 55 at x and x + 55. A width of 111 gives 55 and 56, because the second
			// half takes the remainder.
			if (serialSize.width < 110) serialSize.width = 110;
			bounds1 = new Rectangle(location, new Dimension(serialSize.width/2, serialSize.height));
			bounds2 
				= new Rectangle(
						bounds1.getCopy().getTranslated(bounds1.width, 0).getLocation(), 
						new Dimension(serialSize.width - serialSize.width/2, serialSize.height));
		} else {
			// Without a dragged size, each half is 55 wide and as tall as the default text field.
			bounds1 = new Rectangle(location, new Dimension(55, TextField.defaultSize.getHeight()));
			bounds2
				= new Rectangle(
						bounds1.getCopy().getTranslated(bounds1.width, 0).getLocation(),
						new Dimension(55, TextField.defaultSize.getHeight()));
		}
		
		final IReportElementContainer container
			= (IReportElementContainer)getHost().getModel();
		// The pair is grouped under the label in entry 5, which is also the element-creation
		// request type.
		CompoundCommand result = new CompoundCommand(lookupStrings[5]);
		
			//the first element takes the left half
		result.add(
			new EditFlags(container, (ResizableReportElement)newObject.get(0), bounds1, zoomFactor)
				.chain(boundsHelper.createTopCreateCommand((MovableReportElement)newObject.get(0), request))
				.chain(boundsHelper.createLeftCreateCommand((MovableReportElement)newObject.get(0), request)));
			//the second element takes the right half
		result.add(
			new EditFlags(container, (ResizableReportElement)newObject.get(1), bounds2, zoomFactor)
				.chain(boundsHelper.createLeftCreateCommand((MovableReportElement)newObject.get(1), request)));
		
		return result;
	}
	
	/**
	 * The custom kinds are tested in a fixed order. Requests with the element-creation type go to
	 * the paired creation above, and only unmatched requests reach XYLayoutEditPolicy, whose
	 * REQ_CREATE handling calls getCreateCommand.
	 */
	@Override
	public Command getCommand(Request request) {
		if (isBoundsRequest(request)) {
			return resizeHelper.createDragCommand((LineRequest)request);
		} else if (isSizeRequest(request)) {
			return resizeHelper.createLineDragCommand((LineDragRequest)request);
		} else if (isSelectionRequest(request)) {
			return selectionHelper.getCommand((SelectRequest)request);
		} else if (isDragRequest(request)) {
			return dragHelper.createMoveCommand((CreateBreakRequest)request);
		} else if (isAlignRequest(request)) {
			return dragHelper.createBreakCommand((BreakRequest)request);
		} else if (isCreationRequest(request)) {
			return getPairCreateCommand((CreateRequest)request);
		} else {
			return super.getCommand(request);
		}
	}
	
	/**
	 * Line, break-creation, selection and element-creation requests always target the host itself,
	 * instead of letting the superclass choose a target.
	 */
	@Override
	public EditPart getTargetEditPart(Request request) {
		if (request.getType().equals(lookupStrings[11]) ||
			request.getType().equals(lookupStrings[1]) ||
			isSelectionRequest(request) ||
			lookupStrings[5].equals(request.getType())) {
			return getHost();
		}
		return super.getTargetEditPart(request);
	}
	
	@Override
	public void eraseTargetFeedback(Request request) {
		// With DebugFlags.enabled false, a recognised request has its helper's feedback cleared
		// and returns, so only other requests reach the superclass.
		final boolean firstEnabled = DebugFlags.enabled;
		if (isBoundsRequest(request) ||
			isSizeRequest(request)) {
			resizeHelper.clearFeedback();
			if (!firstEnabled) {
				return;
			}
		}
		if (isDragRequest(request) ||
			isAlignRequest(request)) {
			dragHelper.clearFeedback();
			if (!firstEnabled) {
				return;
			}
		}
		if (isSelectionRequest(request)) {
			selectionHelper.eraseGhost(request);
			if (!firstEnabled) {
				return;
			}
		}
		if (isCreationRequest(request)) {
			eraseSizeOnDropFeedback(request);
			if (!firstEnabled) {
				return;
			}
		}
		super.eraseTargetFeedback(request);
	}
	
	@Override
	public void showTargetFeedback(Request request) {
		// With the debug flag off, each recognised request kind shows its helper's feedback and
		// returns at once, and only unrecognised requests reach the superclass.
		final boolean firstEnabled = DebugFlags.enabled;
		if (isBoundsRequest(request)) {
			resizeHelper.showFeedback((LineRequest)request);
			if (!firstEnabled) {
				return;
			}
		}
		
		if (isSizeRequest(request)) {
			resizeHelper.showLineFeedback((LineDragRequest)request);
			if (!firstEnabled) {
				return;
			}
		}
		
		if (isDragRequest(request)) {
			dragHelper.showGuideFeedback((CreateBreakRequest)request);
			if (!firstEnabled) {
				return;
			}
		}
		
		if (isAlignRequest(request)) {
			dragHelper.showBreakFeedback((BreakRequest)request);
			if (!firstEnabled) {
				return;
			}
		}
		
		if (isSelectionRequest(request)) {
			selectionHelper.showGhost((SelectRequest)request);
			if (!firstEnabled) {
				return;
			}
		}
		
		if (isCreationRequest(request)) {
			// A creation request without a dragged size shows no feedback at all, whatever the
			// debug flag is set to.
			if (((CreateRequest)request).getSize() == null) {
				return;
			}
			showSizeOnDropFeedback((CreateRequest)request);
			if (!firstEnabled) {
				return;
			}
		}
       
		super.showTargetFeedback(request);
	}

	/**
	 * Accepts exactly the kinds that getCommand routes to helpers, and leaves the rest to the
	 * superclass.
	 */
	@Override
	public boolean understandsRequest(Request request) {
		if (isBoundsRequest(request) ||
			isSizeRequest(request) ||
			isDragRequest(request) ||
			isAlignRequest(request) ||
			isSelectionRequest(request) ||
			isCreationRequest(request)) {
			return true;
		}
		return super.understandsRequest(request);
	}

	@Override
	protected Command getCloneCommand(ChangeBoundsRequest request) {
		// Clones every selected element into the host container, each at its old position shifted
		// by the move delta, under the label in entry 2.
		final boolean firstEnabled = DebugFlags.enabled;
		CompoundCommand result
			= new CompoundCommand(lookupStrings[2]);
		Iterator iter = request.getEditParts().iterator();
		// With DebugFlags.enabled false, this visits each selected part once, guarded by hasNext.
		for (boolean skipCheck = firstEnabled; skipCheck || iter.hasNext(); skipCheck = false) {			
			GraphicalEditPart child = (GraphicalEditPart)iter.next();			
			ChildReportElement reportElem
				= (ChildReportElement)child.getModel();
			// An element with no container is left out of the clone and does not abort it.
			if (reportElem.getContainer() == null) {
				continue;
			}
			// The figure bounds are copied, made absolute, shifted by the drag delta, and then
			// brought back into the host figure's local coordinates, so the delta is applied at
			// screen scale.
			Rectangle r = child.getFigure().getBounds().getCopy();
			child.getFigure().translateToAbsolute(r);
			r.translate(request.getMoveDelta());
			getHostFigure().translateToRelative(r);
			getHostFigure().translateFromParent(r);
			//abort if outside
			if (!isWithinClientArea(r))
				return UnexecutableCommand.INSTANCE;
			
			result.add(new CloneElementCommand(reportElem, r.getLocation(), (IReportElementContainer)getHost().getModel()));
		}
		
		return result;	
	}

	@Override
	public void setHost(EditPart host) {
		// The superclass records the host first, and then the resize and drag helpers are bound to
		// it. Guides for boundsHelper exist only when the host implements PropertyPairSource.
		super.setHost(host);
		resizeHelper.setEditPart((GraphicalEditPart)host);
		dragHelper.setEditPart((GraphicalEditPart)host);
		if (host instanceof PropertyPairSource) {
			boundsHelper.setGuides((PropertyPairSource)host);
		}
	}
	
	/**
	 * One helper of each kind belongs to this policy instance. resizeHelper handles line requests,
	 * selectionHelper handles ghost feedback and dragHelper handles breaks and guides.
	 */
	private final SnapLineFeedback resizeHelper = new SnapLineFeedback();
	private final GhostFeedbackPolicy selectionHelper = new GhostFeedbackPolicy(this);
	private final GuideFeedbackHelper dragHelper = new GuideFeedbackHelper();
	
	/**
	 * Line and line-drag requests, and break requests below, are recognised by their class, while
	 * the other kinds are recognised by comparing their type string with the lookup table.
	 */
	private boolean isBoundsRequest(Request request) {
		return request instanceof LineRequest;
	}

	private boolean isCreationRequest(Request request) {
		return lookupStrings[5].equals(request.getType());
	}

	private boolean isSelectionRequest(Request request) {
		return lookupStrings[3].equals(request.getType());
	}

	private boolean isDragRequest(Request request) {
		return lookupStrings[1].equals(request.getType());
	}

	private boolean isSizeRequest(Request request) {
		return request instanceof LineDragRequest;
	}

	private boolean isAlignRequest(Request request) {
		return request instanceof BreakRequest;
	}
    
    /**
     * Supplies the top and left commands, covering resizing, snapping and creation, that are
     * chained onto the main command.
     */
    private final BoundsCommandFactory boundsHelper
    	= new BoundsCommandFactory();
	    
	/**
	 * Caps each default dimension at the space from the drop point to the far edge of the host's
	 * client area. A 100-wide element dropped at x = 450 in a 500-wide area gets width 50.
	 */
	private Dimension getDefaultSize(final Point location, ChildReportElement value) {
		final int defaultWidth = value.getWidth().getValue();
		final int defaultHeight = value.getHeight().getValue();
		
		//fit the size into actual space available
		Rectangle clientArea = getHostFigure().getClientArea();
		return new Dimension(
				Math.min(defaultWidth,  clientArea.width - location.x),
				Math.min(defaultHeight, clientArea.height- location.y));
	}
	
	/**
	 * Uses the content pane, not the host figure, because the rectangles checked here are in its
	 * local coordinates.
	 */
	private boolean isWithinClientArea(Rectangle r) {
		//check for being inside the content pane
		Rectangle clientArea = getContentPane2().getClientArea();
		return clientArea.contains(r);		
	}
	
	private IFigure getContentPane2() {
		return ((GraphicalEditPart)getHost()).getContentPane();
	}
    
    /**
     * Shared by all instances; it holds request types, extended-data keys and command labels,
     * looked up by index.
     */
    private static final String[] lookupStrings;
    static {
    	//each entry is XOR-decoded with a key repeating every five characters
    	String[] encoded = { "", "", "", "", "", "", "", "", "", "", "", "" };
    	String[] lookupStrings1 = new String[12];
        for (int i = 0; i < lookupStrings1.length; i++) {
            char ac[] = encoded[i].toCharArray();
            for (int k = 0; k < ac.length; k++) {
                char c1;
                switch (k % 5) {
                case 0:
                    c1 = '\031';
                    break;

                case 1:
                    c1 = 'T';
                    break;

                case 2:
                    c1 = 'v';
                    break;

                case 3:
                    c1 = '6';
                    break;

                default:
                    c1 = '@';
                    break;
                }
                ac[k] = (char)(ac[k] ^ c1);
            }
            lookupStrings1[i] = (new String(ac)).intern();
        }
        // Entries 1 and 3 to 11 are overwritten here, so every type comparison and data key uses
        // these values. Only entries 0 and 2 keep what the loop produced, and they serve only as
        // command labels.
        lookupStrings1[1] = CreateBreakRequest.requestType;
        lookupStrings1[3] = SelectRequest.TYPE;
        lookupStrings1[4] = REQ_MOVE_CHILDREN;
        lookupStrings1[5] = ElementCreateRequest.REQUEST_TYPE;
        lookupStrings1[6] = "syvovik.crosstab.settings"; //$NON-NLS-1$
        lookupStrings1[7] = "syvovik.barcode.settings"; //$NON-NLS-1$
        lookupStrings1[8] = "syvovik.subreport.expression"; //$NON-NLS-1$
        lookupStrings1[9] = ImageCreationTool.IMAGE_DATA_KEY;
        // The Java literal stands for two backslash characters, which the image expression uses to
        // replace each single backslash.
        lookupStrings1[10] = "\\\\"; //$NON-NLS-1$
        lookupStrings1[11] = LineRequest.type;
        lookupStrings = lookupStrings1;
    }
}
