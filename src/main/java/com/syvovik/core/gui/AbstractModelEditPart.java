package com.syvovik.core.gui;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.Layer;
import org.eclipse.gef.AccessibleEditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.LayerConstants;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.gef.editparts.LayerManager;

/**
 * Edit part of a typed model part (a table cell...): a label showing its text, placed in its parent by the layout
 * data the subclass makes.
 * 
 * @param <M> the model
 * @param <D> the layout data of the figure in its parent
 */
public abstract class AbstractModelEditPart<M, D> extends AbstractGraphicalEditPart {

	private AccessibleEditPart accessibleEditPart;

	@Override
	protected IFigure createFigure() {
		final Label label = new Label();
		label.setOpaque(false);
		return label;
	}

	@SuppressWarnings("unchecked")
	protected M getTypedModel() {
		return (M) getModel();
	}

	/** @return the model part this edit part shows */
	public M getCell() {
		return getTypedModel();
	}

	/** @return the layer that holds the handles */
	protected Layer getHandleLayer() {
		return (Layer) LayerManager.Helper.find(this).getLayer(LayerConstants.HANDLE_LAYER);
	}

	@Override
	protected AccessibleEditPart getAccessibleEditPart() {
		if (accessibleEditPart == null) {
			accessibleEditPart = createAccessibleEditPart();
		}
		return accessibleEditPart;
	}

	protected AccessibleEditPart createAccessibleEditPart() {
		return null;
	}

	@Override
	protected void refreshVisuals() {
		((Label) getFigure()).setText(getDisplayText());
		if (getParent() != null) {
			((GraphicalEditPart) getParent()).setLayoutConstraint(this, getFigure(), createLayoutData());
		}
	}

	/** @return the layout data of the figure in its parent */
	protected abstract D createLayoutData();

	/** @return the text shown by the figure */
	protected abstract String getDisplayText();
}
