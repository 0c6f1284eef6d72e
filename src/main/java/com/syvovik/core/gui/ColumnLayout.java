/*
 * Places a container's child figures side by side as equal-width pages, using the page width and
 * gap held by the owning PageLayoutFigure. Each page is as tall as the container's client area.
 */
package com.syvovik.core.gui;

import java.util.List;

import org.eclipse.draw2d.AbstractLayout;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

class ColumnLayout extends AbstractLayout {

	final PageLayoutFigure owner;

	ColumnLayout(PageLayoutFigure owner) {
		this.owner = owner;
	}

	@Override
	protected Dimension calculatePreferredSize(IFigure container, int wHint,
			int hHint) {
		return null;
	}

	@Override
	public void layout(IFigure container) {
		// a non-zero mode lays out the first child before the bounds check
		boolean unchecked = ControlFlags.mode != 0;
		Rectangle area = ((IFigure) container).getClientArea();
		List<?> children = ((IFigure) container).getChildren();
		for (int n = 0; unchecked || n < children.size(); n++) {
			unchecked = false;
			IFigure child = (IFigure) children.get(n);
			// Each page starts one page width plus one gap further right. With width 600 and gap
			// 20, the child at n = 2 lands at area.x + 1240.
			Point location = new Point(area.x + n * owner.pageWidth + n
					* owner.pageOffset, area.y);
			child.setLocation(location);
			child.setSize(owner.pageWidth, area.height);
		}
	}
}
