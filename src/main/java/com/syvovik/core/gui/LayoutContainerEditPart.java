package com.syvovik.core.gui;

import com.syvovik.model.structure.ReportElement;

import java.util.List;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.LayoutManager;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;

/**
 * Edit part of a section of the report that lays out its children with the layout manager the subclass makes.
 */
public abstract class LayoutContainerEditPart extends AbstractGraphicalEditPart {

	@Override
	protected void createEditPolicies() {
	}

	@Override
	protected IFigure createFigure() {
		final Figure figure = new Figure();
		figure.setOpaque(false);
		figure.setLayoutManager(createLayoutManager());
		return figure;
	}

	@Override
	protected List getModelChildren() {
		if (getModel() instanceof ReportElement) {
			return ((ReportElement) getModel()).getChildren();
		}
		return super.getModelChildren();
	}

	/** @return the layout manager of the figure */
	protected abstract LayoutManager createLayoutManager();
}
