/*
 * Edits the name of the group selected in GroupingPropertyEditor. readValue shows the name, and
 * validate trims the text and rejects an empty name or one that another group section matches.
 * writeValue renames in a fixed order: first the group's count variable (found by the name
 * GroupingPropertyEditor derives from the old name), then the matching entry among the main
 * dataset's groups, then the group itself. With no selected group, readValue gives null and
 * writeValue does nothing.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.groupings;

import com.syvovik.TextProperty;
import com.syvovik.core.gui.eclipse.view.properties.PropertyResult;
import com.syvovik.model.data.IDataSet;
import com.syvovik.model.data.ISubDatasetGroup;
import com.syvovik.model.data.impl.SubDatasetGroupImpl;
import com.syvovik.model.structure.GroupedDataSection;
import com.syvovik.model.structure.ReportBody;
import com.syvovik.model.structure.ReportTemplate;
import com.syvovik.model.structure.Variable;
import com.syvovik.model.structure.impl.Group;
import com.syvovik.model.util.Severity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The name of the group of the section selected in the {@link GroupingPropertyEditor}. Renaming a group renames its
 * count variable and its entry among the groups of the main dataset with it.
 */
public class GroupNamePropertyEditor extends TextProperty<ReportBody> {

	public GroupNamePropertyEditor() {
		super("Group name", Group.Properties.NAME);
	}

	@Override
	protected String readValue(final ReportBody body) {
		final Group group = GroupingPropertyEditor.getSelectedGroup(getContext());
		return group == null ? null : group.getName();
	}

	@Override
	public PropertyResult<String> validate(final ReportBody body, final String value,
			final Map<String, Object> properties) {
		// Null counts as empty. A valid result carries the trimmed name, so "  Sales " validates
		// as "Sales".
		final String name = value == null ? "" : value.trim();
		if (name.length() == 0) {
			return new PropertyResult<String>(Severity.ERROR, "A group needs a name.", value);
		}
		final Group selected = GroupingPropertyEditor.getSelectedGroup(getContext());
		// The selected group's own section is skipped, so keeping the current name is not reported
		// as a duplicate.
		for (final GroupedDataSection section : body.getGroupSections()) {
			if (section.getGroup() != selected && name.equals(section.b())) {
				return new PropertyResult<String>(Severity.ERROR, "The report has a group named " + name + ".", value);
			}
		}
		return new PropertyResult<String>(name);
	}

	@Override
	public void writeValue(final ReportBody body, final String value, final Map<String, Object> properties) {
		final Group group = GroupingPropertyEditor.getSelectedGroup(getContext());
		// Writing the unchanged name returns early, leaving the count variable and the dataset
		// groups untouched.
		if (group == null || value == null || value.equals(group.getName())) {
			return;
		}
		// The old name is read before anything changes, because both the count variable and the
		// dataset group are looked up by it; that is why group.setName comes last.
		final String oldName = group.getName();
		final ReportTemplate template = getTemplate();
		final Variable count = ((ReportTemplate.Variables) template.getGroups())
				.findByName(GroupingPropertyEditor.getCountVariableName(oldName));
		// A group with no count variable is still renamed.
		if (count != null) {
			count.setName(GroupingPropertyEditor.getCountVariableName(value));
		}
		renameDataSetGroup(template.getMainDataSet(), oldName, value);
		group.setName(value);
	}

	/** Renames the group of the dataset, keeping its place among the others. */
	private static void renameDataSetGroup(final IDataSet dataSet, final String oldName, final String newName) {
		// Works on a copy of the list and hands it back through setSubDatasetGroups. The matching
		// entry is replaced at the same index by a new SubDatasetGroupImpl carrying the old
		// expression, so the order of the groups holds.
		final List<ISubDatasetGroup> groups = new ArrayList<ISubDatasetGroup>(dataSet.getSubDatasetGroups());
		for (int i = 0; i < groups.size(); i++) {
			if (oldName.equals(groups.get(i).getName())) {
				groups.set(i, new SubDatasetGroupImpl(newName, groups.get(i).getExpression()));
				dataSet.setSubDatasetGroups(groups);
				// Only the first entry with the old name is replaced. When none matches,
				// setSubDatasetGroups is never called.
				return;
			}
		}
	}
}
