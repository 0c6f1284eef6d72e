/*
 * Aligns each selected report element inside the client area of its parent figure, as one undoable
 * compound command. Each move comes from the subclass's computeOffset and is sent as a move
 * request to the element's edit part. calculateEnabled and run build the same command. The action
 * is enabled only when at least one element would actually move and the resulting command can
 * execute.
 */
package com.syvovik.core.gui.eclipse.editor;

import com.syvovik.model.structure.ChildReportElement;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PrecisionDimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.requests.ChangeBoundsRequest;
import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IWorkbenchPart;

/**
 * Aligns each selected element inside its container (band, frame, cell): the subclass tells how far an element is
 * moved from where it is to where it should be.
 */
public abstract class AlignmentAction extends SelectionAction {

	protected AlignmentAction(final IWorkbenchPart part, final String id, final String text, final String description,
			final ImageDescriptor image) {
		super(part);
		setId(id);
		setText(text);
		setDescription(description);
		setToolTipText(description);
		setImageDescriptor(image);
	}

	/**
	 * @param rectangle
	 *            the client area of the container, at the origin
	 * @param reference
	 *            the bounds of the element, relative to the container's client area
	 * @return how far the element moves
	 */
	protected abstract Point computeOffset(Rectangle rectangle, Rectangle reference);

	@Override
	protected boolean calculateEnabled() {
		// The command is rebuilt each time enablement is checked, so enablement always reflects
		// the current figure bounds.
		final Command command = createAlignCommand();
		return command != null && command.canExecute();
	}

	@Override
	public void run() {
		execute(createAlignCommand());
	}

	private Command createAlignCommand() {
		final List<GraphicalEditPart> parts = getAlignableParts();
		// An empty list means the selection contains an element that cannot be aligned, so nothing
		// is aligned at all.
		if (parts.isEmpty()) {
			return null;
		}
		final CompoundCommand compound = new CompoundCommand(getText());
		for (final GraphicalEditPart part : parts) {
			final IFigure figure = part.getFigure();
			final IFigure container = figure.getParent();
			// A copy is taken because the client area and bounds are adjusted here, and the
			// figure's own rectangles must stay untouched.
			final Rectangle area = container.getClientArea().getCopy();
			// The element's bounds are made relative to the container's client area. At area x 10
			// and element x 30, the element sits at 20.
			final Rectangle bounds = figure.getBounds().getCopy().translate(-area.x, -area.y);
			final Point offset = computeOffset(new Rectangle(0, 0, area.width, area.height), bounds);
			// An element that is already aligned adds no command.
			if (offset.x == 0 && offset.y == 0) {
				continue;
			}
			final PrecisionDimension delta = new PrecisionDimension(offset.x, offset.y);
			// The offset is in model units and is scaled to absolute coordinates, because move
			// requests carry absolute deltas. At 200% zoom, a 10-unit offset becomes a 20-pixel
			// delta.
			figure.translateToAbsolute(delta);
			final ChangeBoundsRequest request = new ChangeBoundsRequest(RequestConstants.REQ_MOVE);
			request.setEditParts(part);
			request.setMoveDelta(new Point(delta.width, delta.height));
			// Each edit part builds its own move command, so the parent's layout policy decides
			// how the move is applied.
			compound.add(part.getCommand(request));
		}
		// When every element is already aligned, the result is null, which disables the action.
		return compound.isEmpty() ? null : compound;
	}

	private List<GraphicalEditPart> getAlignableParts() {
		final List<GraphicalEditPart> parts = new ArrayList<GraphicalEditPart>();
		for (final Object selected : getSelectedObjects()) {
			if (!(selected instanceof GraphicalEditPart)) {
				// A single object that is not a graphical edit part makes the whole selection
				// unalignable.
				return new ArrayList<GraphicalEditPart>();
			}
			final GraphicalEditPart part = (GraphicalEditPart) selected;
			final EditPart parent = part.getParent();
			// The element must be a report child, with a graphical parent part and a parent
			// figure, because createAlignCommand reads the parent figure's client area.
			if (!(part.getModel() instanceof ChildReportElement) || !(parent instanceof GraphicalEditPart)
					|| part.getFigure().getParent() == null) {
				return new ArrayList<GraphicalEditPart>();
			}
			parts.add(part);
		}
		return parts;
	}
}
