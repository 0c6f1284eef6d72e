package com.syvovik.core.gui;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;

/**
 * Transparent figure that holds the guide markers of a ruler; it is horizontal when the ruler it lies on is.
 */
class GuideMarkersFigure extends Figure implements CollapsibleFigure {

	/**
	 * Not opaque, so the ruler behind it shows between the markers.
	 */
	GuideMarkersFigure() {
		setOpaque(false);
	}

	/** The markers' positions (their layout's constraints) are measured from this figure's left or top. */
	@Override
	protected boolean useLocalCoordinates() {
		return true;
	}

	/**
	 * Follows the parent when the parent is collapsible. With any other parent it always counts as
	 * expanded.
	 */
	@Override
	public boolean isExpanded() {
		final IFigure parent = getParent();
		return !(parent instanceof CollapsibleFigure) || ((CollapsibleFigure) parent).isExpanded();
	}
}
