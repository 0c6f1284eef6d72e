/*
 * Lays out the children of a CollapsibleFigure around an integer position stored as each child's
 * constraint. When the container is expanded, a child spans the client-area height and is centred
 * horizontally on that position. Otherwise it spans the width and is centred vertically on it.
 */
package com.syvovik.core.gui;

import java.util.Iterator;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.XYLayout;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;

public class CenteredLayout extends XYLayout {

	@Override
	protected Dimension calculatePreferredSize(final IFigure container,
			final int wHint, final int hHint) {
		// A fixed 1x1 preferred size, so the container is never sized by its children.
		return new Dimension(1, 1);
	}

	@Override
	public Object getConstraint(final IFigure figure) {
		return constraints.get(figure);
	}

	@Override
	public void layout(final IFigure container) {
		Iterator<?> children = container.getChildren().iterator();
		Rectangle r = container.getClientArea();

		while (children.hasNext()) {
			IFigure child = (IFigure) children.next();
			Dimension d = child.getPreferredSize();
			// Every child needs an Integer constraint, or this cast fails.
			int pos = ((Integer) getConstraint(child)).intValue();

            if (((CollapsibleFigure) container).isExpanded()) {
                d.height = r.height - 1;
                // Example: pos 100 and a preferred width of 21 give x = 100 - floor(10.5) + 1 =
                // 91.
                Rectangle.SINGLETON.setLocation(pos - (int) Math.floor(d.width / 2.0) + 1, r.y);
            } else {
                d.width = r.width - 1;
                Rectangle.SINGLETON.setLocation(r.x, pos - (int) Math.floor(d.height / 2.0) + 1);
            }

			Rectangle.SINGLETON.setSize(d);
			child.setBounds(Rectangle.SINGLETON);
		}
	}
}
