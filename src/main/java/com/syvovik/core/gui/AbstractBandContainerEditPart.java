package com.syvovik.core.gui;

import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.ReportElementListener;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.gef.editparts.ScalableFreeformRootEditPart;
import org.eclipse.gef.editpolicies.RootComponentEditPolicy;

public abstract class AbstractBandContainerEditPart extends AbstractGraphicalEditPart {

	private final ReportElementListener		listener	= new BandContainerLayoutListener(this);
	
	private static final String[]					STRINGS		= { decode(""), decode("") };
	
	/**
	 * Decodes an obfuscated string literal.
	 */
	private static String decode(final String encoded) {
		// Each char is XORed with one of five values chosen by its position modulo 5, and the
		// result is interned.
		char[] chars = encoded.toCharArray();
		for (int index = 0; index < chars.length; index++) {
			int mask;
			switch (index % 5) {
				case 0:
					mask = 93;
					break;
				case 1:
					mask = 55;
					break;
				case 2:
					mask = 2;
					break;
				case 3:
					mask = 68;
					break;
				default:
					mask = 27;
					break;
			}
			chars[index] = (char) (chars[index] ^ mask);
		}
		return new String(chars).intern();
	}
	
	@Override
	public void activate() {
		// The listener is added after super.activate and removed before super.deactivate, so it is
		// attached only while the part is active.
		super.activate();
		getModel3().addReportElementListener(listener);
	}
	
	@Override
	public void deactivate() {
		getModel3().removeReportElementListener(listener);
		super.deactivate();
	}
	
	/**
	 * @see org.eclipse.gef.editparts.AbstractEditPart#isSelectable()
	 */
	@Override
	public final boolean isSelectable() {
		// Band containers are never selectable in the viewer.
		return false;
	}
	
	/**
	 * Overridden to notify listeners of the layout change.
	 *
	 * @see org.eclipse.gef.editparts.AbstractGraphicalEditPart#setLayoutConstraint(EditPart, IFigure,Object)
	 */
	@Override
	public final void setLayoutConstraint(final EditPart child, final IFigure childFigure, final Object constraint) {
		super.setLayoutConstraint(child, childFigure, constraint);
		// Every constraint change is reported to the viewer's EditPartHandler after the layout
		// constraint is stored.
		notifyLayoutChanged();
	}
	
	/**
	 * Allows adding of GraphicalEditParts only.
	 * 
	 * @see org.eclipse.gef.editparts.AbstractGraphicalEditPart#addChildVisual(EditPart,int)
	 */
	@Override
	protected final void addChildVisual(final EditPart childEditPart, int index) {
		// Non-graphical children get no figure and exist only in the children list.
		if (childEditPart instanceof GraphicalEditPart) {
			super.addChildVisual(childEditPart, index);
			
		}
	}
	
	/**
	 * @see org.eclipse.gef.editparts.AbstractEditPart#createEditPolicies()
	 */
	@Override
	protected void createEditPolicies() {
		installEditPolicy(EditPolicy.COMPONENT_ROLE, new RootComponentEditPolicy());
		installEditPolicy(EditPolicy.LAYOUT_ROLE, new BandLayoutEditPolicy());
	}
	
	/**
	 * Provides a simple layout for band contents.
	 * 
	 * @see org.eclipse.gef.editparts.AbstractGraphicalEditPart#createFigure()
	 */
	@Override
	protected IFigure createFigure() {
		IFigure figure = new Figure();
		figure.setLayoutManager(new ChildHeightLayout());
		return figure;
	}
	
	/**
	 * Notifies that Layout has changed.
	 */
	protected final void notifyLayoutChanged() {
		((EditPartHandler) getViewer().getProperty(EditPartHandler.CLASS_NAME)).handleEditPart(this);
	}
	
	/**
	 * Returns the {@link ReportElement} this EditPart represents.
	 * 
	 * @return the {@link ReportElement} this EditPart represents
	 */
	protected abstract ReportElement getModel3();
	
	/**
	 * Overridden to notify listeners of the layout change.
	 * 
	 * @see org.eclipse.gef.editparts.AbstractEditPart#removeChild(EditPart)
	 */
	@Override
	protected final void removeChild(EditPart childEditPart) {
		super.removeChild(childEditPart);
		notifyLayoutChanged();
	}
	
	/**
	 * Allows reordering GraphicalEditPart only.
	 * 
	 * @see org.eclipse.gef.editparts.AbstractEditPart#reorderChild(EditPart,int)
	 */
	@Override
	protected final void reorderChild(EditPart child, int index) {
		if (child instanceof GraphicalEditPart) {
			super.reorderChild(child, index);
		} else {
			// Non-graphical children have no figure to move, so only their place in the children
			// list changes.
			getChildren().remove(child);
			getChildren().add(index, child);
		}
	}
	
	/**
	 * @return the current zoom level
	 */
	public double getZoomLevel() {
		// The root edit part must be a ScalableFreeformRootEditPart, or this throws
		// ClassCastException.
		return ((ScalableFreeformRootEditPart) getRoot()).getZoomManager().getZoom();
	}
}
