package com.syvovik.model.structure;

/** A group of a dataset (JRXML {@code <group>}). */
public interface IGroup {

	String getName();

	/** The group's name (short form used by the grouping editors). */
	default String a() {
		return getName();
	}
}
