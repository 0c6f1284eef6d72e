/*
 * Draw2d layout that docks children to the four edges of a container and stacks the remaining
 * children in the centre. Each child's constraint is kept in a private map: a SizedPosition docks
 * the child to the edge named by its flags, and a Dimension makes it a centre child stacked from
 * top to bottom. layout first gathers the edge sizes and then places every child.
 * calculatePreferredSize caches its answer in the inherited preferredSize field.
 */
package com.syvovik.core.gui;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.draw2d.AbstractLayout;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;

public class DockLayout extends AbstractLayout {

	/**
	 * Keyed by child figure. Entries are added by setConstraint and dropped by remove, and a null
	 * constraint is stored as a null value.
	 */
	private final Map constraints = new HashMap();

	public Object getConstraint(final IFigure _child) {
		return constraints.get(_child);
	}

	public void layout(final IFigure _container) {
		int width = 0;
		int leftWidth = 0;
		int rightWidth = 0;
		int topHeight = 0;
		int bottomHeight = 0;
		for (Iterator iter = _container.getChildren().iterator(); iter
				.hasNext();) {
			final IFigure child = (IFigure) iter.next();
			Object constraint = getConstraint(child);
			if (constraint instanceof SizedPosition) {
				SizedPosition sizedPosition = (SizedPosition) constraint;
				// The switch matches exact flag values only, so a combined flag such as LEFT|TOP
				// is skipped here. When two children share an edge, the later one in child order
				// sets the size.
				switch (sizedPosition.getFlags()) {
				case PositionConstants.LEFT:
					leftWidth = sizedPosition.getSize().width;
					break;
				case PositionConstants.RIGHT:
					rightWidth = sizedPosition.getSize().width;
					break;
				case PositionConstants.TOP:
					topHeight = sizedPosition.getSize().height;
					// the layout width is taken from the top-docked child
					width = sizedPosition.getSize().width;
					break;
				case PositionConstants.BOTTOM:
					bottomHeight = sizedPosition.getSize().height;
					break;
				}
			}
		}

		final Rectangle clientArea = _container.getClientArea();
		int x = clientArea.x;
		// Centre children start just below the top strip and are stacked downward, each one
		// advancing y by its own height.
		int y = clientArea.y + topHeight;

		for (Iterator iter = _container.getChildren().iterator(); iter
				.hasNext();) {
			IFigure child = (IFigure) iter.next();
			Object constraint = getConstraint(child);
			if (constraint instanceof Dimension) {
				Dimension r = (Dimension) constraint;
				// Centre width is clamped to the top child's width minus both side widths. For
				// example, with top width 500, left 50 and right 30, a 600-wide child gets width
				// 420 at x + 50. Without a top-docked child, the limit starts from 0.
				child.setBounds(new Rectangle(x + leftWidth, y,
						Math.min(r.width, width - (leftWidth + rightWidth)),
						r.height));
				y += r.height;
				continue;
			}
			if (constraint instanceof SizedPosition) {
				SizedPosition sizedPosition = (SizedPosition) constraint;
				child.setBounds(calculateBounds(sizedPosition, clientArea,
						topHeight, bottomHeight, width));
			}
		}
	}

	protected Dimension calculatePreferredSize(final IFigure _container,
			final int wHint, final int hHint) {
		int leftWidth = 0;
		int rightWidth = 0;
		int topHeight = 0;
		int bottomHeight = 0;

		// The size is computed only while preferredSize is null; the width and height hints are
		// not consulted.
		if (preferredSize == null) {
			preferredSize = new Dimension();
			for (Iterator iter = _container.getChildren().iterator(); iter
					.hasNext();) {
				IFigure child = (IFigure) iter.next();
				Object constraint = getConstraint(child);
				if (constraint instanceof Dimension) {
					Dimension r = (Dimension) constraint;
					preferredSize.height += r.height;
					preferredSize.width = Math.max(preferredSize.width, r.width);
					continue;
				}
				if (constraint == null) {
					continue;
				}
				SizedPosition sizedPosition = (SizedPosition) constraint;
				switch (sizedPosition.getFlags()) {
				case PositionConstants.LEFT:
					leftWidth = sizedPosition.getSize().width;
					break;
				case PositionConstants.RIGHT:
					rightWidth = sizedPosition.getSize().width;
					break;
				case PositionConstants.TOP:
					topHeight = sizedPosition.getSize().height;
					break;
				case PositionConstants.BOTTOM:
					bottomHeight = sizedPosition.getSize().height;
					break;
				default:
					assert false : sizedPosition.getFlags();
				}
			}
			// Example: centre children of 100x40 and 80x60 give 100x100. With left 20, right 10,
			// top 15, bottom 5 and zero insets, this expands to 130x120.
			preferredSize.expand(_container.getInsets().getWidth() + leftWidth
					+ rightWidth, _container.getInsets().getHeight()
					+ topHeight + bottomHeight);
		}
		return preferredSize;
	}

	public void remove(final IFigure _child) {
		constraints.remove(_child);
		super.remove(_child);
	}

	public void setConstraint(final IFigure _child, final Object _constraint) {
		// When assertions are enabled, only null, Dimension or SizedPosition constraints are
		// accepted.
		assert _constraint == null || (_constraint instanceof Dimension)
				|| (_constraint instanceof SizedPosition);
		constraints.put(_child, _constraint);
		super.setConstraint(_child, _constraint);
	}

	private Rectangle calculateBounds(final SizedPosition _sizedPosition,
			final Rectangle _clientArea, final int _topHeight,
			final int _bottomHeight, final int _width) {

		// Example with a client area at 0,0 sized 600x400, top 20 and bottom 30: a left child
		// spans y 20 to 370 (height 350), and a bottom child sits at y 370 with the top child's
		// width.
		switch (_sizedPosition.getFlags()) {
		case PositionConstants.BOTTOM:
			return new Rectangle(_clientArea.x, _clientArea.getBottom().y
					- _bottomHeight, _width, _bottomHeight);
		case PositionConstants.TOP:
			return new Rectangle(_clientArea.getTopLeft(), _sizedPosition
					.getSize());
		case PositionConstants.LEFT:
			return new Rectangle(_clientArea.x, _clientArea.y + _topHeight,
					_sizedPosition.getSize().width, _clientArea.height
							- (_topHeight + _bottomHeight));

		case PositionConstants.RIGHT:
			return new Rectangle(_clientArea.x + _width
					- _sizedPosition.getSize().width, _clientArea.y
					+ _topHeight, _sizedPosition.getSize().width,
					_clientArea.height - (_topHeight + _bottomHeight));

		// layout calls this for every SizedPosition child, so an unrecognized flag value ends the
		// layout pass with an IllegalStateException.
		default:
			throw new IllegalStateException();
		}
	}
}
