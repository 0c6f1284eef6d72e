package com.syvovik.model.structure;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A named section of the design view that holds bands (the detail bands, the bands of a group). */
public class BandSection {

	private final String name;

	private final List<Band> bands;

	public BandSection(final String name, final List<? extends Band> bands) {
		this.name = name;
		this.bands = new ArrayList<Band>(bands);
	}

	public String getName() {
		return name;
	}

	public List<Band> getBands() {
		return Collections.unmodifiableList(bands);
	}
}
