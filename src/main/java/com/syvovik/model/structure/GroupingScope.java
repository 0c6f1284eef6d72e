package com.syvovik.model.structure;

/** The reset scope of a report group. */
public class GroupingScope extends CalculationScope {

	public GroupingScope(final String groupName) {
		super(groupName, 5);
	}
}
