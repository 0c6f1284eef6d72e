package com.syvovik.core.gui;

import com.syvovik.model.structure.Band;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PrecisionDimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.UnexecutableCommand;
import org.eclipse.gef.editparts.ZoomManager;
import org.eclipse.gef.editpolicies.ConstrainedLayoutEditPolicy;
import org.eclipse.gef.requests.CreateRequest;

/**Lets bands be resized. Ignores any creations.
 */
public class BandLayoutEditPolicy
	extends ConstrainedLayoutEditPolicy
{
	
	@Override
	protected Command createAddCommand(EditPart child, Object constraint) {
		return null;
	}

	@Override
	protected Command getDeleteDependantCommand(Request request) {
		return null;
	}

	@Override
	protected Object getConstraintFor(Point p) {
		return null;
	}
	
	/**Sets the band height. Can only be used if child is a band. */
	@Override
	protected Command createChangeConstraintCommand(EditPart child, Object constraint) {
		int height = toAbsoluteHeight(child, constraint);
		
		//can not collapse band
		if (getBandMinHeight(child) > height) {
			return UnexecutableCommand.INSTANCE;
		}
		ResizeBandCommand result = new ResizeBandCommand((Band)child.getModel(), height, ((ZoomManager) getHost().getViewer().getProperty(ZoomManager.class.toString())).getZoom());
		
		return result;
	}

	/**The constraint is the height of the rectangle. */
	@Override
	protected Object getConstraintFor(Rectangle r) {
		return new Integer(r.height);
	}
	
	@Override
	protected Command getCreateCommand(CreateRequest request) {
		return null;
	}
	
	/**Creates the policy that resizes a band. */
	@Override
	protected EditPolicy createChildEditPolicy(EditPart child) {
		if (child.getModel() instanceof Band) {
			return new BandResizeEditPolicy();
		} else {
			return null;
		}
	}
	
	//================================ Helper methods ============================================	
	
	/**Gets the configured minimum band height. */
	private static int getBandMinHeight(EditPart child) {
		return ((Band)child.getModel()).getMinimumHeight().getValue();
	}
	
	/**Converts relative (zoomed) dimension to an absolute (undeformed) height. */
	private int toAbsoluteHeight(EditPart child, Object constraint) {
		final int rHeight = ((Integer)constraint).intValue();		
		PrecisionDimension absHeight 
			= new PrecisionDimension(new Dimension(rHeight, rHeight));
		((GraphicalEditPart)child).getFigure().translateToAbsolute(absHeight);	
		return absHeight.height;
	}
}
