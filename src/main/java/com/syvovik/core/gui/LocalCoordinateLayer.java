/*
 * A ruler figure that uses local coordinates, so draw2d places its children relative to its own
 * client area rather than its parent's.
 */
package com.syvovik.core.gui;

class LocalCoordinateLayer extends RulerFigure {
	final BandRulerEditPart owner;

	LocalCoordinateLayer(BandRulerEditPart bandEditPart3, boolean horizontal) {
		super(horizontal);
		this.owner = bandEditPart3;
	}

	@Override
	protected boolean useLocalCoordinates() {
		return true;
	}
}
