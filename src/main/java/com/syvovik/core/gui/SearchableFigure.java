/*
 * Page figure whose hit testing uses its plain bounds and searches its children before itself, so
 * a point over a child returns the deepest matching descendant.
 */
package com.syvovik.core.gui;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.TreeSearch;

class SearchableFigure extends PageFigure {

	final PropertyOwner owner;

	SearchableFigure(final PropertyOwner _owner) {
		this.owner = _owner;

	}

	@Override
	public boolean containsPoint(final int x, final int y) {

		return getBounds().contains(x, y);
	}

	@Override
	public IFigure findFigureAt(final int x, final int y, final TreeSearch _search) {

		// Disabled figures, points outside the bounds and pruned subtrees all yield null, so
		// neither this figure nor its children are hit.
		if (!isEnabled()) {
			return null;
		}
		if (!containsPoint(x, y)) {
			return null;
		}
		if (_search.prune(this)) {
			return null;
		}

		IFigure result;
		result = findDescendantAtExcluding(x, y, _search);
		if (result != null) {
			return result;
		}

		// The figure itself counts only when no descendant matches, and only if the search accepts
		// it.
		if (_search.accept(this)) {
			return this;
		}
		return null;
	}

}
