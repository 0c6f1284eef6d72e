package com.syvovik.core.gui.eclipse.view.properties.editors.groupings;

import com.syvovik.ComboBoxPropertyEditor;
import com.syvovik.model.structure.ReportBody;
import com.syvovik.model.structure.impl.Group;

import java.util.Map;

import net.sf.jasperreports.engine.type.FooterPositionEnum;

/**
 * Where the group footer is printed on the page (after the group, or stacked, forced or collated at the bottom).
 * Edits the group of the section selected in the {@link GroupingPropertyEditor}.
 */
public class FooterPositionProperty extends ComboBoxPropertyEditor<ReportBody, FooterPositionEnum> {

	public FooterPositionProperty() {
		super("Footer position", Group.Properties.FOOTER_POSITION);
	}

	@Override
	protected FooterPositionEnum[] getValues() {
		return FooterPositionEnum.values();
	}

	@Override
	protected FooterPositionEnum readValue(final ReportBody body) {
		final Group group = GroupingPropertyEditor.getSelectedGroup(getContext());
		return group == null ? null : group.getFooterPosition();
	}

	@Override
	public void writeValue(final ReportBody body, final FooterPositionEnum value,
			final Map<String, Object> properties) {
		final Group group = GroupingPropertyEditor.getSelectedGroup(getContext());
		if (group != null && value != null) {
			group.setFooterPosition(value);
		}
	}
}
