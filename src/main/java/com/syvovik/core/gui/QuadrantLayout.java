/*
 * Lays out exactly four child figures in a two-by-two grid and places them from the container's
 * client area. The top row and the left column set the grid lines: the top-left figure's size
 * fixes where the other three start. The preferred size is computed from the children's current
 * sizes, so it reflects the last layout.
 */
package com.syvovik.core.gui;

import java.util.List;

import org.eclipse.core.runtime.Assert;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * This Layout arrages 4 figures:<br>
 * <br>
 * <br>
 * +---+---+<br>
 * | 1 | 2 |<br>
 * +---+---+<br>
 * | 3 | 4 |<br>
 * +---+---+<br>
 */
public class QuadrantLayout extends
		ConstrainedLayout<Dimension>
{

	public void layout(IFigure container)
	{
		int sentinel = RowColumnLayout.sentinel;
		List children = container.getChildren();

		// Any count other than four throws at once, because the code indexes children 0 to 3
		// directly.
		Assert.isTrue(children.size() == 4);

		Rectangle containerRect = container.getClientArea();

		IFigure topLeftFigure = (IFigure) children.get(0);
		topLeftFigure.setLocation(new Point(containerRect.x,
				containerRect.y));
		// Sizes for the first three figures come from each one's constraint.
		topLeftFigure.setSize(getConstraint(topLeftFigure));

		IFigure topRightFigure = (IFigure) children.get(1);
		// The top-right figure starts at the top-left figure's right edge.
		topRightFigure.setLocation(new Point(containerRect.x
				+ topLeftFigure.getSize().width, containerRect.y));
		topRightFigure.setSize(getConstraint(topRightFigure));

		IFigure bottomLeftFigure = (IFigure) children.get(2);
		bottomLeftFigure.setLocation(new Point(containerRect.x,
				containerRect.y + topLeftFigure.getSize().height));
		bottomLeftFigure.setSize(getConstraint(bottomLeftFigure));

		IFigure bottomRightFigure = (IFigure) children.get(3);
		bottomRightFigure.setLocation(new Point(containerRect.x
				+ topLeftFigure.getSize().width, containerRect.y
				+ topLeftFigure.getSize().height));
		// The bottom-right figure ignores its own constraint and fills the remaining cell. For
		// example, with top-left 100x40, top-right 60x40 and bottom-left 100x30, it goes at
		// (x+100, y+40) with size 60x30.
		bottomRightFigure.setSize(new Dimension(topRightFigure
				.getSize().width, bottomLeftFigure.getSize().height));
		if (sentinel != 0)
			DebugFlags.enabled = !DebugFlags.enabled;
	}

	protected Dimension calculatePreferredSize(
			IFigure container, int wHint, int hHint)
	{
		List children = container.getChildren();

		Dimension dim1 = new Dimension();
		// The width and height hints are ignored. Width is the sum of the top row's widths, and
		// height is the sum of the left column's heights.
		dim1.width = ((IFigure) children.get(0)).getSize().width
				+ ((IFigure) children.get(1)).getSize().width;
		dim1.height = ((IFigure) children.get(0)).getSize().height
				+ ((IFigure) children.get(2)).getSize().height;
		if (DebugFlags.enabled)
			RowColumnLayout.sentinel += 1;
		return dim1;
	}
}
