package com.syvovik.core.gui;

import com.syvovik.model.structure.IReportElementContainer;
import com.syvovik.model.structure.crosstab.ICrosstabGroupCell;
import com.syvovik.model.structure.impl.crosstab.CrosstabHeaderCell;

import java.util.List;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.LineBorder;
import org.eclipse.draw2d.XYLayout;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;

/**
 * Edit part of a header cell of a crosstab (a group header or total, the corner header): a cell figure that holds
 * the cell's elements, placed in its parent by the constraint the subclass makes.
 * 
 * @param <M> the cell model
 * @param <C> the layout constraint of the cell figure
 */
public abstract class CrosstabGroupEditPartBase<M, C> extends AbstractGraphicalEditPart {

	/** When set, the crosstab edit part toggles the debug flag while it builds its children. */
	public static int guard;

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
		if (getModel() instanceof IReportElementContainer) {
			return ((IReportElementContainer) getModel()).getElements();
		}
		return super.getModelChildren();
	}

	@SuppressWarnings("unchecked")
	public M getReportModel() {
		return (M) getModel();
	}

	/** @return the size of the cell */
	protected Dimension getCellContext() {
		final Object model = getModel();
		if (model instanceof ICrosstabGroupCell) {
			return new Dimension(((ICrosstabGroupCell) model).getWidth(), ((ICrosstabGroupCell) model).getHeight());
		}
		if (model instanceof CrosstabHeaderCell) {
			return new Dimension(((CrosstabHeaderCell) model).getWidth(), ((CrosstabHeaderCell) model).getHeight());
		}
		return new Dimension();
	}

	@Override
	protected void refreshVisuals() {
		if (getParent() == null) {
			return;
		}
		getFigure().setToolTip(new Label(getLabelText()));
		((GraphicalEditPart) getParent()).setLayoutConstraint(this, getFigure(), createCellFigure());
	}

	/** @return the layout constraint of the cell figure in its parent */
	protected abstract C createCellFigure();

	/** @return the text that names the cell */
	protected abstract String getLabelText();
}
