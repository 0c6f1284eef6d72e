package com.syvovik.core.gui;

import com.syvovik.model.basic.IPropertyElement;
import com.syvovik.model.basic.PropertyListener;
import com.syvovik.model.basic.PropertyListener.EventType;
import com.syvovik.model.structure.IReportElementContainer;

import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Layer;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.draw2d.XYLayout;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;

/**
 * Edit part of an element that contains other elements (a frame, a list): a page figure whose content layer places
 * the children at their bounds.
 */
public abstract class PropertyOwner extends AbstractGraphicalEditPart {

	/** Set while this part itself tells the viewer of a change, so that the change does not refresh it again. */
	boolean updating;

	private final PropertyListener propertyListener = new PropertyChangeRelay(this, EventType.ENUM);

	private final Layer contentLayer = new Layer();

	@Override
	public void activate() {
		super.activate();
		if (getModel() instanceof IPropertyElement) {
			((IPropertyElement) getModel()).addPropertyListener(propertyListener);
		}
	}

	@Override
	public void deactivate() {
		if (getModel() instanceof IPropertyElement) {
			((IPropertyElement) getModel()).removePropertyListener(propertyListener);
		}
		super.deactivate();
	}

	@Override
	protected void createEditPolicies() {
	}

	@Override
	protected IFigure createFigure() {
		final PageFigure figure = new PageFigure();
		contentLayer.setLayoutManager(new XYLayout());
		figure.add(contentLayer);
		configureFigure(figure);
		return figure;
	}

	@Override
	public IFigure getContentPane() {
		return contentLayer;
	}

	@Override
	protected List getModelChildren() {
		if (getModel() instanceof IReportElementContainer) {
			return ((IReportElementContainer) getModel()).getElements();
		}
		return super.getModelChildren();
	}

	/** A property of the element changed: the viewer updates this part. */
	void fireChanged() {
		updating = true;
		try {
			((EditPartHandler) getViewer().getProperty(EditPartHandler.CLASS_NAME)).handleEditPart(this);
		} finally {
			updating = false;
		}
	}

	@Override
	protected void refreshVisuals() {
		if (getParent() == null) {
			return;
		}
		((PageFigure) getFigure()).setText(getTitle());
		contentLayer.setBorder(new MarginBorder(getBorderInset()));
		((GraphicalEditPart) getParent()).setLayoutConstraint(this, getFigure(), createConstraint());
	}

	/** @return the layout constraint of the figure in its parent: the element's bounds */
	protected abstract Object createConstraint();

	/** Sets up the new figure (border, selection look). */
	protected abstract void configureFigure(PageFigure figure);

	/** @return the title shown on the figure */
	protected abstract String getTitle();

	/** @return the inset of the children inside the figure */
	protected int getBorderInset() {
		return 0;
	}
}
