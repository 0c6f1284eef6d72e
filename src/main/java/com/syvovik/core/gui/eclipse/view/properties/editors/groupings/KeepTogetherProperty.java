package com.syvovik.core.gui.eclipse.view.properties.editors.groupings;

import com.syvovik.model.structure.impl.Group;

/**
 * Whether a group that does not fit in the rest of the page starts on the next one rather than being broken. Edits
 * the group of the section selected in the {@link GroupingPropertyEditor}.
 */
public class KeepTogetherProperty extends GroupCheckBoxPropertyEditor {

	public KeepTogetherProperty() {
		super("Keep together");
	}

	@Override
	protected boolean getFlag(final Group group) {
		return group.isKeepTogether();
	}

	@Override
	protected void setFlag(final Group group, final boolean value) {
		group.setKeepTogether(value);
	}
}
