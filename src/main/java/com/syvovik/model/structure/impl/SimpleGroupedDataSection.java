package com.syvovik.model.structure.impl;

import com.syvovik.model.structure.GroupedDataSection;
import com.syvovik.model.structure.IGroup;
import com.syvovik.model.structure.ReportBody;

/** The section of a report group made for a report body; {@link #a(Object)} names the group. */
public class SimpleGroupedDataSection extends GroupedDataSection {

	public SimpleGroupedDataSection(final ReportBody body, final IGroup group) {
		super(body.getDocument(), group);
	}

	/** Names the group (a {@link Group}); the name is the value's text. */
	public void a(final Object name) {
		if (getGroup() instanceof Group) {
			((Group) getGroup()).setName(name == null ? null : name.toString());
		}
	}
}
