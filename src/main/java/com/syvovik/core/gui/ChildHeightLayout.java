/*
 * Stacks child figures top to bottom in the parent's client area. Each child gets the full client
 * width and the height stored for it through setConstraint. Sizing and layout read the same
 * constraint map, so a child with no stored height is neither counted in the preferred height nor
 * moved or resized.
 */
package com.syvovik.core.gui;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.draw2d.AbstractLayout;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Stacks the children vertically, each with the height given as its constraint.
 */
public class ChildHeightLayout extends AbstractLayout {

	/**
	 * Maps each child to its height. A null value is kept under its key and treated like a missing
	 * entry.
	 */
	private final Map<IFigure, Integer> constraints = new HashMap<IFigure, Integer>();

	protected Dimension calculatePreferredSize(IFigure container, int wHint, int hHint) {
		int flagged = CornerMarkerBorder.toggleFlag;
		Dimension size = container.getSize();
		int height = 0;
		Iterator iterator = container.getChildren().iterator();
		// when the flag is set, the first child is taken without a hasNext() check
		boolean checkNext = flagged == 0;

		// Each pass either tests hasNext() or takes one child, and checkNext flips between the
		// two. For heights 20, none and 30 the result is the container's current width by 50; both
		// hints are ignored.
		while (true) {
			if (checkNext) {
				if (!iterator.hasNext()) {
					return new Dimension(size.width, height);
				}
				checkNext = false;
				continue;
			}
			IFigure child = (IFigure) iterator.next();
			Integer childHeight = getChildHeight(child);
			if (childHeight != null) {
				height = height + childHeight.intValue();
			}
			checkNext = true;
		}
	}

	public Integer getChildHeight(IFigure child) {
		return (Integer) constraints.get(child);
	}

	public void layout(IFigure parent) {
		int flagged = CornerMarkerBorder.toggleFlag;
		Rectangle clientArea = parent.getClientArea();
		int childYOffset = clientArea.y;
		Iterator iterator = parent.getChildren().iterator();
		// when the flag is set, the first child is taken without a hasNext() check
		boolean checkNext = flagged == 0;

		while (true) {
			if (checkNext) {
				if (!iterator.hasNext()) {
					return;
				}
				checkNext = false;
				continue;
			}
			IFigure child = (IFigure) iterator.next();
			Integer height = (Integer) constraints.get(child);
			if (height != null) {
				int productionValue = height.intValue();
				// Children are placed from the client area's top, each directly below the previous
				// one. With y 5 and heights 20 and 30 they land at y 5 and 25.
				child.setLocation(new Point(clientArea.x, childYOffset));
				child.setSize(clientArea.width, productionValue);
				childYOffset = childYOffset + productionValue;
			}
			checkNext = true;
		}
	}

	@Override
	public void setConstraint(IFigure child, Object constraint) {
		assert (constraint == null || constraint instanceof Integer);
		// invalidate(child) makes the layout recompute its cached sizes after the height changes.
		constraints.put(child, (Integer) constraint);
		invalidate(child);
	}

	public Object getConstraint(IFigure figure) {
		return getChildHeight(figure);
	}
}
