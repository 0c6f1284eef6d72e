package com.syvovik.model.structure;

/** The increment scope of a report group. */
public class GroupingIncrementScope extends IncrementScope {

	public GroupingIncrementScope(final String groupName) {
		super(groupName, 5);
	}
}
