package com.syvovik.core.gui.eclipse.view.properties.editors.groupings;

import com.syvovik.core.gui.eclipse.view.properties.CheckBoxPropertyEditor;
import com.syvovik.model.structure.ReportBody;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.impl.Group;

import java.util.Map;

/**
 * Base of the check boxes of a group's flags: each edits the group of the section selected in the
 * {@link GroupingPropertyEditor}, and shows nothing when no group is selected.
 */
public abstract class GroupCheckBoxPropertyEditor extends CheckBoxPropertyEditor<ReportBody> {

	protected GroupCheckBoxPropertyEditor(final String label) {
		super(label, ReportElement.CHILDREN);
	}

	/** The flag of the group. */
	protected abstract boolean getFlag(Group group);

	protected abstract void setFlag(Group group, boolean value);

	@Override
	protected String getCheckBoxLabel() {
		return getLabel();
	}

	@Override
	public Boolean getValue(final ReportBody body) {
		final Group group = GroupingPropertyEditor.getSelectedGroup(getContext());
		return group == null ? null : Boolean.valueOf(getFlag(group));
	}

	@Override
	public void setValue(final ReportBody body, final Boolean value, final Map<String, Object> properties) {
		final Group group = GroupingPropertyEditor.getSelectedGroup(getContext());
		if (group != null && value != null) {
			setFlag(group, value.booleanValue());
		}
	}
}
