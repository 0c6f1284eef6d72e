package com.syvovik.core.gui.eclipse.view.properties.editors.groupings;

import com.syvovik.model.structure.impl.Group;

/**
 * Whether the page number restarts with a new group. Edits the group of the section selected in the
 * {@link GroupingPropertyEditor}.
 */
public class ResetPageNumberPropertyEditor extends GroupCheckBoxPropertyEditor {

	public ResetPageNumberPropertyEditor() {
		super("Reset page number");
	}

	@Override
	protected boolean getFlag(final Group group) {
		return group.isResetPageNumber();
	}

	@Override
	protected void setFlag(final Group group, final boolean value) {
		group.setResetPageNumber(value);
	}
}
