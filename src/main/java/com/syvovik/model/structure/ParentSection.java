package com.syvovik.model.structure;

/**
 * A section that holds another one: the report's body holds the sections of the report's groups, outermost first, each
 * of which holds the next; the innermost holds the detail ({@link DataSection}).
 */
public interface ParentSection {

	/** The section nested in this one: a {@link GroupedDataSection}, or the {@link DataSection} for the innermost. */
	Object a();

	/** Nests a group's section directly in this one; the section this one held is nested in it. */
	void a(GroupedDataSection section);
}
