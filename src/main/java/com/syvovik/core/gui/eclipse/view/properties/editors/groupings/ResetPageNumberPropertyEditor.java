package com.syvovik.core.gui.eclipse.view.properties.editors.groupings;

import com.syvovik.core.gui.eclipse.view.properties.CheckBoxPropertyEditor;
import com.syvovik.model.structure.ReportBody;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.impl.Group;

import java.util.Map;

/**
 * Whether the page number restarts with a new group. Edits the group of the section selected in the
 * {@link GroupingPropertyEditor}.
 */
public class ResetPageNumberPropertyEditor extends CheckBoxPropertyEditor<ReportBody> {

	public ResetPageNumberPropertyEditor() {
		super("Reset page number", ReportElement.CHILDREN);
	}

	@Override
	protected String getCheckBoxLabel() {
		return getLabel();
	}

	@Override
	public Boolean getValue(final ReportBody body) {
		final Group group = GroupingPropertyEditor.getSelectedGroup(getContext());
		return group == null ? null : Boolean.valueOf(group.isResetPageNumber());
	}

	@Override
	public void setValue(final ReportBody body, final Boolean value, final Map<String, Object> properties) {
		final Group group = GroupingPropertyEditor.getSelectedGroup(getContext());
		if (group != null && value != null) {
			group.setResetPageNumber(value.booleanValue());
		}
	}
}
