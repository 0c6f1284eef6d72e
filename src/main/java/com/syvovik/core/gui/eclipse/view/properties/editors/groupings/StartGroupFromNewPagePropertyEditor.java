package com.syvovik.core.gui.eclipse.view.properties.editors.groupings;

import com.syvovik.core.gui.eclipse.view.properties.CheckBoxPropertyEditor;
import com.syvovik.model.structure.ReportBody;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.impl.Group;

import java.util.Map;

/**
 * Whether a new group starts on a new page. Edits the group of the section selected in the
 * {@link GroupingPropertyEditor}.
 */
public class StartGroupFromNewPagePropertyEditor extends CheckBoxPropertyEditor<ReportBody> {

	public StartGroupFromNewPagePropertyEditor() {
		super("Start on a new page", ReportElement.CHILDREN);
	}

	@Override
	protected String getCheckBoxLabel() {
		return getLabel();
	}

	@Override
	public Boolean getValue(final ReportBody body) {
		final Group group = GroupingPropertyEditor.getSelectedGroup(getContext());
		return group == null ? null : Boolean.valueOf(group.isStartNewPage());
	}

	@Override
	public void setValue(final ReportBody body, final Boolean value, final Map<String, Object> properties) {
		final Group group = GroupingPropertyEditor.getSelectedGroup(getContext());
		if (group != null && value != null) {
			group.setStartNewPage(value.booleanValue());
		}
	}
}
