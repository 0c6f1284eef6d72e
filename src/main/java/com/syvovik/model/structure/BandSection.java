package com.syvovik.model.structure;

/** A named section of the design view: a band, shown with its name in the design view and the outline. */
public interface BandSection {

	String getName();
}
