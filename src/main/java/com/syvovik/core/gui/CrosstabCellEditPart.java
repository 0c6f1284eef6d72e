/*
 * Shows a crosstab cell as an unfilled figure with a light grey frame, which places the cell's
 * elements by XY coordinates and is sized through a grid constraint on the parent. While the part
 * is active it listens to the cell and refreshes on any change, so the visuals and the children
 * follow the model.
 */
package com.syvovik.core.gui;

import com.syvovik.model.basic.PropertyListener;
import com.syvovik.model.basic.PropertyListener.EventType;
import com.syvovik.model.structure.crosstab.ICrosstabCell;

import java.util.List;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.GridData;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.LineBorder;
import org.eclipse.draw2d.XYLayout;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;

/**
 * Edit part of a data cell of a crosstab: a cell of the crosstab's grid that holds the cell's elements.
 */
public final class CrosstabCellEditPart extends AbstractGraphicalEditPart {

	private final PropertyListener cellListener = new PropertyListener(EventType.ENUM) {
		@Override
		public void propertyChanged(final Enum<?> property, final Object oldValue, final Object newValue) {
			refresh();
		}
	};

	@Override
	public void activate() {
		super.activate();
		// The listener is added on activate and removed on deactivate, so an inactive part keeps
		// no listener on the cell.
		getCell().addPropertyListener(cellListener);
	}

	@Override
	public void deactivate() {
		getCell().removePropertyListener(cellListener);
		super.deactivate();
	}

	@Override
	protected void createEditPolicies() {
	}

	@Override
	protected IFigure createFigure() {
		final Figure figure = new Figure();
		figure.setLayoutManager(new XYLayout());
		figure.setBorder(new LineBorder(ColorConstants.lightGray, 1));
		figure.setOpaque(false);
		return figure;
	}

	@Override
	protected List getModelChildren() {
		return getCell().getElements();
	}

	@Override
	protected void refreshVisuals() {
		// Without a parent there is no layout to take a constraint.
		if (getParent() == null) {
			return;
		}
		// The cell's width and height become the grid constraint's width and height hints.
		final GridData data = new GridData(getCell().getWidth(), getCell().getHeight());
		((GraphicalEditPart) getParent()).setLayoutConstraint(this, getFigure(), data);
	}

	private ICrosstabCell getCell() {
		return (ICrosstabCell) getModel();
	}
}
