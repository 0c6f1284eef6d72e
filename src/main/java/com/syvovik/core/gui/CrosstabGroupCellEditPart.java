/*
 * Graphical edit part for a crosstab group cell area whose model is a CrosstabEditPartFactory. It
 * draws a light blue panel laid out as a grid with as many columns as the model reports. It takes
 * its child models from the model's cell list, so GEF builds one child edit part per cell.
 */
package com.syvovik.core.gui;

import java.util.List;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.GridLayout;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Panel;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;

public final class CrosstabGroupCellEditPart extends AbstractGraphicalEditPart {
	protected IFigure createFigure() {
		IFigure figure = new Panel();
		figure.setBackgroundColor(ColorConstants.lightBlue);
		// The column count is read only here, when the figure is created.
		GridLayout layout = new GridLayout(getModel2().getColumnCount(), false);
		// Zero margins and spacing make neighbouring cells touch with no gaps between grid slots.
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.horizontalSpacing = 0;
		layout.verticalSpacing = 0;
		figure.setLayoutManager(layout);
		return figure;
	}

	/**
	 * No edit policies are installed, so this part contributes no editing behaviour of its own.
	 */
	protected void createEditPolicies() {
	}

	/**
	 * Every use of the model goes through this cast, so the model set on this part must be a
	 * CrosstabEditPartFactory or a ClassCastException is thrown.
	 */
	private CrosstabEditPartFactory getModel2() {
		return (CrosstabEditPartFactory) getModel();
	}

	protected List getModelChildren() {
		return getModel2().getCells();
	}

	@Override
	protected void refreshVisuals() {
		super.refreshVisuals();
	}
}
