/*
 * A corner-marker border that reserves no space: getInsets returns new all-zero insets for any
 * figure it is asked about.
 */
package com.syvovik.core.gui;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Insets;

class ZeroInsetsBorder extends CornerMarkerBorder {
	final ListComponentEditPart owner;

	ZeroInsetsBorder(ListComponentEditPart owner) {
		this.owner = owner;
	}

	@Override
	public Insets getInsets(IFigure figure2) {
		return new Insets(0, 0, 0, 0);
	}
}
