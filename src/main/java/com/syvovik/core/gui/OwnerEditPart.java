package com.syvovik.core.gui;

import com.syvovik.core.plugin.ReportingCorePlugin;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.ImageFigure;
import org.eclipse.gef.AccessibleEditPart;

/**
 * Edit part of a component element that the canvas shows as its icon.
 */
public abstract class OwnerEditPart extends AbstractStyledElementEditPart {

	@Override
	protected AccessibleEditPart createAccessibleEditPart() {
		return new OwnerAccessibleEditPart(this, this);
	}

	@Override
	protected IFigure createFigure() {
		// The icon is looked up when the figure is created, so getIconKey must already answer
		// then. Not opaque, so only the image paints.
		final ImageFigure figure = new ImageFigure(ReportingCorePlugin.getImage(getIconKey()));
		figure.setOpaque(false);
		return figure;
	}

	/** @return the key of the icon that stands for the component */
	protected abstract String getIconKey();
}
