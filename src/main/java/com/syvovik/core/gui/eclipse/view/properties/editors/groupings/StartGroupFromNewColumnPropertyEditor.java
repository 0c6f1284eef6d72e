package com.syvovik.core.gui.eclipse.view.properties.editors.groupings;

import com.syvovik.model.structure.impl.Group;

/**
 * Whether a new group starts in a new column. Edits the group of the section selected in the
 * {@link GroupingPropertyEditor}.
 */
public class StartGroupFromNewColumnPropertyEditor extends GroupCheckBoxPropertyEditor {

	public StartGroupFromNewColumnPropertyEditor() {
		super("Start on a new column");
	}

	@Override
	protected boolean getFlag(final Group group) {
		return group.isStartNewColumn();
	}

	@Override
	protected void setFlag(final Group group, final boolean value) {
		group.setStartNewColumn(value);
	}
}
