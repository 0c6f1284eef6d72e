/*
 * Figure that takes only a FigureLayoutManager as its layout. With assertions enabled, any other
 * manager fails with that manager's class as the message.
 */
package com.syvovik.core.gui;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.LayoutManager;

final class LayoutFigure extends Figure {

	public LayoutFigure() {
		setLayoutManager(new FigureLayoutManager(null));
	}

	@Override
	public void setLayoutManager(final LayoutManager layout) {
		assert layout instanceof FigureLayoutManager : layout.getClass();

		super.setLayoutManager(layout);
	}
}
