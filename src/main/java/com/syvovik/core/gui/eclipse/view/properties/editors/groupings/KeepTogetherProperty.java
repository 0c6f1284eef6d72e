package com.syvovik.core.gui.eclipse.view.properties.editors.groupings;

import com.syvovik.core.gui.eclipse.view.properties.CheckBoxPropertyEditor;
import com.syvovik.model.structure.ReportBody;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.impl.Group;

import java.util.Map;

/**
 * Whether a group that does not fit in the rest of the page starts on the next one rather than being broken. Edits
 * the group of the section selected in the {@link GroupingPropertyEditor}.
 */
public class KeepTogetherProperty extends CheckBoxPropertyEditor<ReportBody> {

	public KeepTogetherProperty() {
		super("Keep together", ReportElement.CHILDREN);
	}

	@Override
	protected String getCheckBoxLabel() {
		return getLabel();
	}

	@Override
	public Boolean getValue(final ReportBody body) {
		final Group group = GroupingPropertyEditor.getSelectedGroup(getContext());
		return group == null ? null : Boolean.valueOf(group.isKeepTogether());
	}

	@Override
	public void setValue(final ReportBody body, final Boolean value, final Map<String, Object> properties) {
		final Group group = GroupingPropertyEditor.getSelectedGroup(getContext());
		if (group != null && value != null) {
			group.setKeepTogether(value.booleanValue());
		}
	}
}
