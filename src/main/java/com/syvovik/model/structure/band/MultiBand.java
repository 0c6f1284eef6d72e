package com.syvovik.model.structure.band;

import com.syvovik.model.structure.Band;
import com.syvovik.model.structure.ReportElement;

/** A band of a section that may have several (the detail bands, the bands of a group header or footer). */
public class MultiBand extends Band {

	private MultiBandContainer<MultiBand> container;

	public MultiBand(final String name, final int id) {
		super(name, id);
	}

	/** The section the band is in. */
	public MultiBandContainer<MultiBand> getContainer() {
		return container;
	}

	/** The section the band is in (short form used by the band commands). */
	public MultiBandContainer<MultiBand> b() {
		return container;
	}

	void attach(final MultiBandContainer<MultiBand> container, final ReportElement owner) {
		this.container = container;
		setOwner(owner);
		fireElementChanged(CHILDREN, this);
	}

	void detach() {
		fireElementChanged(CHILDREN, this);
		this.container = null;
		setOwner(null);
	}
}
