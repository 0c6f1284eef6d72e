package com.syvovik.core.gui.eclipse.view.properties.editors.groupings;

import com.syvovik.model.structure.impl.Group;

/**
 * Whether a new group starts on a new page. Edits the group of the section selected in the
 * {@link GroupingPropertyEditor}.
 */
public class StartGroupFromNewPagePropertyEditor extends GroupCheckBoxPropertyEditor {

	public StartGroupFromNewPagePropertyEditor() {
		super("Start on a new page");
	}

	@Override
	protected boolean getFlag(final Group group) {
		return group.isStartNewPage();
	}

	@Override
	protected void setFlag(final Group group, final boolean value) {
		group.setStartNewPage(value);
	}
}
