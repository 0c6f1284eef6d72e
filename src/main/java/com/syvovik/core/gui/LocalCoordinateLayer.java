package com.syvovik.core.gui;

class LocalCoordinateLayer extends RulerFigure {
	final BandEditPart3 owner;

	LocalCoordinateLayer(BandEditPart3 bandEditPart3, boolean horizontal) {
		super(horizontal);
		this.owner = bandEditPart3;
	}

	@Override
	protected boolean useLocalCoordinates() {
		return true;
	}
}
