package com.syvovik.core.gui.eclipse.editor;

import com.syvovik.model.structure.Band;
import com.syvovik.model.structure.ChildReportElement;
import com.syvovik.model.structure.IReportElementContainer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.geometry.PrecisionRectangle;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.internal.GEFMessages;
import org.eclipse.gef.internal.InternalImages;
import org.eclipse.gef.requests.AlignmentRequest;
import org.eclipse.gef.tools.ToolUtilities;
import org.eclipse.gef.ui.actions.GEFActionConstants;
import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.ui.IWorkbenchPart;

/**
 * The workbench action for aligning EditParts.
 */
public final class AlignToPrimaryAction extends SelectionAction {

	/** ID to be used for the "top" alignment. */
	public static final String ID_TOP = GEFActionConstants.ALIGN_TOP;

	/** ID to be used for the "middle" alignment. */
	public static final String ID_MIDDLE = GEFActionConstants.ALIGN_MIDDLE;

	/** ID to be used for the "bottom" alignment. */
	public static final String ID_BOTTOM = GEFActionConstants.ALIGN_BOTTOM;

	/** ID to be used for the "left" alignment. */
	public static final String ID_LEFT = GEFActionConstants.ALIGN_LEFT;

	/** ID to be used for the "center" alignment. */
	public static final String ID_CENTER = GEFActionConstants.ALIGN_CENTER;

	/** ID to be used for the "right" alignment. */
	public static final String ID_RIGHT = GEFActionConstants.ALIGN_RIGHT;

	private static final String requestType = RequestConstants.REQ_ALIGN;
	private int alignment;
	private List selectionCache;

	/**
	 * Creates a new AlignToPrimaryAction of the specified type.
	 * 
	 * @param editor
	 *            the workbench part
	 * @param alignment
	 *            the type of alignment
	 */
	public AlignToPrimaryAction(IWorkbenchPart editor, int alignment) {
		super(editor);
		this.alignment = alignment;
		configureAction();
	}

	/**
	 * Reverses the XOR obfuscation applied to the string constants.
	 */
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 50;
				break;
			case 1:
				key = 19;
				break;
			case 2:
				key = 23;
				break;
			case 3:
				key = 94;
				break;
			default:
				key = 82;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	/**
	 * Returns the bounds of the last alignable part in absolute coordinates,
	 * or <code>null</code> if there are no alignable parts.
	 * 
	 * @param alignmentRequest
	 *            the request to findout the anchor point number
	 * @return the preciseRectangle of alignment
	 */
	protected Rectangle getAlignmentRectangle(Request alignmentRequest) {
		List parts = getAlignableParts(alignmentRequest);
		if (parts == null || parts.isEmpty())
			return null;
		GraphicalEditPart lastPart = (GraphicalEditPart) parts.get(parts.size() - 1);
		PrecisionRectangle rect = new PrecisionRectangle(lastPart.getFigure().getBounds());
		lastPart.getFigure().translateToAbsolute(rect);
		return rect;
	}

	/**
	 * @see org.eclipse.gef.ui.actions.WorkbenchPartAction#calculateEnabled()
	 */
	protected boolean calculateEnabled() {
		selectionCache = null;
		Command cmd = createAlignCommand();
		if (cmd == null)
			return false;
		return cmd.canExecute();
	}

	/**
	 * Returns the command to align all the selected objects based on the
	 * specified alignment ID;
	 * <code>null</code> if fewer than two parts can be aligned.
	 * 
	 * @return the alignment command
	 */
	private Command createAlignCommand() {
		Request alignmentRequest = new AlignmentRequest(requestType);
		((AlignmentRequest) alignmentRequest).setAlignmentRectangle(getAlignmentRectangle(alignmentRequest));
		((AlignmentRequest) alignmentRequest).setAlignment(alignment);

		List alignableParts = getAlignableParts(alignmentRequest);
		if (alignableParts.size() < 2)
			return null;

		CompoundCommand compoundCmd = new CompoundCommand();
		compoundCmd.setDebugLabel(getText());
		for (int i = 0; i < alignableParts.size(); i++) {
			EditPart editPart = (EditPart) alignableParts.get(i);
			Command cmd = editPart.getCommand(alignmentRequest);
			compoundCmd.add(cmd);
		}
		return compoundCmd;
	}

	/**
	 * @see org.eclipse.gef.ui.actions.WorkbenchPartAction#dispose()
	 */
	public void dispose() {
		selectionCache = Collections.EMPTY_LIST;
		super.dispose();
	}

	/**
	 * Returns the list of selected EditParts that can be aligned. If there are
	 * less than 2 EditParts selected, the list will be empty. Otherwise, only
	 * selected EditParts which understand the specified request will be
	 * returned.
	 * 
	 * @param request
	 *            The alignment request.
	 * @return the list of editparts to be aligned
	 */
	protected List getAlignableParts(Request request) {
		if (selectionCache != null)
			return selectionCache;

		List objects = new ArrayList(getSelectedObjects());
		if (objects.isEmpty() || !(objects.get(0) instanceof GraphicalEditPart))
			return Collections.EMPTY_LIST;

		Object last = objects.get(objects.size() - 1);

		// Filter out dependant editparts
		objects = ToolUtilities.getSelectionWithoutDependants(objects);

		// Filter out editparts that don't understand the request
		ToolUtilities.filterEditPartsUnderstanding(objects, request);

		if (objects.size() < 2 || !objects.contains(last))
			return Collections.EMPTY_LIST;

		return getContainerAlignableParts(objects);
	}

	private List getContainerAlignableParts(List selectedObjects) {
		IReportElementContainer container = getContainer(selectedObjects.get(0));

		if (container instanceof Band) {
			List sameParts = filterSameContainerParts(selectedObjects);
			return sameParts;
		} else if (container == null)
			return Collections.EMPTY_LIST;
		else {
			assert false : container.getClass();
			return Collections.EMPTY_LIST;
		}

	}

	private List filterSameContainerParts(List parts) {
		IReportElementContainer container = getContainer(parts.get(0));
		for (Iterator i = parts.iterator(); i.hasNext();) {
			Object selectedPart = i.next();
			IReportElementContainer selectedPartContainer = getContainer(selectedPart);
			if (!container.equals(selectedPartContainer)) {
				if (selectedPartContainer instanceof Band) {
					if (isAlignmentAllowed())
						continue;
					else
						return Collections.EMPTY_LIST;
				} else
					return Collections.EMPTY_LIST;
			}
		}
		return parts;
	}

	private boolean isAlignmentAllowed() {
		if (alignment != PositionConstants.LEFT && alignment != PositionConstants.RIGHT
				&& alignment != PositionConstants.CENTER) {
			return false;
		}
		return true;
	}

	private IReportElementContainer getContainer(Object object) {
		EditPart editPart = (EditPart) object;
		Object model = editPart.getModel();
		if (model instanceof ChildReportElement)
			return ((ChildReportElement) model).getContainer();
		else
			return null;
	}

	/**
	 * Configures the action and determines its ID and name based on the
	 * alignment type.
	 */
	protected void configureAction() {
		switch (alignment) {
		case PositionConstants.LEFT:
			setId(ID_LEFT);
			setText(GEFMessages.AlignLeftAction_Label);
			setToolTipText(GEFMessages.AlignLeftAction_Tooltip);
			setImageDescriptor(InternalImages.DESC_HORZ_ALIGN_LEFT);
			setDisabledImageDescriptor(InternalImages.DESC_HORZ_ALIGN_LEFT_DIS);
			break;
		case PositionConstants.RIGHT:
			setId(ID_RIGHT);
			setText(GEFMessages.AlignRightAction_Label);
			setToolTipText(GEFMessages.AlignRightAction_Tooltip);
			setImageDescriptor(InternalImages.DESC_HORZ_ALIGN_RIGHT);
			setDisabledImageDescriptor(InternalImages.DESC_HORZ_ALIGN_RIGHT_DIS);
			break;
		case PositionConstants.TOP:
			setId(ID_TOP);
			setText(GEFMessages.AlignTopAction_Label);
			setToolTipText(GEFMessages.AlignTopAction_Tooltip);
			setImageDescriptor(InternalImages.DESC_VERT_ALIGN_TOP);
			setDisabledImageDescriptor(InternalImages.DESC_VERT_ALIGN_TOP_DIS);
			break;
		case PositionConstants.MIDDLE:
			setId(ID_MIDDLE);
			setText(GEFMessages.AlignMiddleAction_Label);
			setToolTipText(GEFMessages.AlignMiddleAction_Tooltip);
			setImageDescriptor(InternalImages.DESC_VERT_ALIGN_MIDDLE);
			setDisabledImageDescriptor(InternalImages.DESC_VERT_ALIGN_MIDDLE_DIS);
			break;
		case PositionConstants.BOTTOM:
			setId(ID_BOTTOM);
			setText(GEFMessages.AlignBottomAction_Label);
			setToolTipText(GEFMessages.AlignBottomAction_Tooltip);
			setImageDescriptor(InternalImages.DESC_VERT_ALIGN_BOTTOM);
			setDisabledImageDescriptor(InternalImages.DESC_VERT_ALIGN_BOTTOM_DIS);
			break;
		case PositionConstants.CENTER:
			setId(ID_CENTER);
			setText(GEFMessages.AlignCenterAction_Label);
			setToolTipText(GEFMessages.AlignCenterAction_Tooltip);
			setImageDescriptor(InternalImages.DESC_HORZ_ALIGN_CENTER);
			setDisabledImageDescriptor(InternalImages.DESC_HORZ_ALIGN_CENTER_DIS);
			break;
		}
	}

	/**
	 * Executes the command that aligns the selected parts.
	 */
	public void run() {
		selectionCache = null;
		execute(createAlignCommand());
	}

}
