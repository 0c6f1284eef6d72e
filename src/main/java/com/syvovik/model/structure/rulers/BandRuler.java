package com.syvovik.model.structure.rulers;

import java.util.List;

import com.syvovik.model.structure.Band;

/** The part of the vertical ruler beside a band; its guides are in the band's coordinates. */
public class BandRuler extends Ruler {

	private final Band band;

	public BandRuler(final Band band) {
		this.band = band;
	}

	public Band getBand() {
		return band;
	}

	@Override
	public Band getOwner() {
		return band;
	}

	/** The guides of the band. */
	public List<Guide> getChildren() {
		return getGuides();
	}
}
