package com.syvovik.core.gui.eclipse.view.properties.editors.groupings;

import com.syvovik.model.structure.impl.Group;

/**
 * Whether the group header is printed again on each page the group spans. Edits the group of the section selected
 * in the {@link GroupingPropertyEditor}.
 */
public class PrintHeaderOnEachPagePropertyEditor extends GroupCheckBoxPropertyEditor {

	public PrintHeaderOnEachPagePropertyEditor() {
		super("Print header on each page");
	}

	@Override
	protected boolean getFlag(final Group group) {
		return group.isReprintHeaderOnEachPage();
	}

	@Override
	protected void setFlag(final Group group, final boolean value) {
		group.setReprintHeaderOnEachPage(value);
	}
}
