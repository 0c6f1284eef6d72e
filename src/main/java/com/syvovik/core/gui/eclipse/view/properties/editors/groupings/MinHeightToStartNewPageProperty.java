package com.syvovik.core.gui.eclipse.view.properties.editors.groupings;

import com.syvovik.IntegerProperty;
import com.syvovik.core.gui.eclipse.view.properties.PropertyResult;
import com.syvovik.model.structure.ReportBody;
import com.syvovik.model.structure.impl.Group;
import com.syvovik.model.util.Severity;

import java.util.Map;

/**
 * The room (pixels) that has to be left on the page for a new group to start on it, else it starts on the next page;
 * an empty text sets 0 (no minimum). Edits the group of the section selected in the {@link GroupingPropertyEditor}.
 */
public class MinHeightToStartNewPageProperty extends IntegerProperty<ReportBody> {

	public MinHeightToStartNewPageProperty() {
		super("Min. height to start new page", Group.Properties.MIN_HEIGHT_TO_START_NEW_PAGE);
	}

	@Override
	protected Integer computeValue(final ReportBody body) {
		final Group group = GroupingPropertyEditor.getSelectedGroup(getContext());
		return group == null ? null : Integer.valueOf(group.getMinHeightToStartNewPage());
	}

	@Override
	protected void storeValue(final ReportBody body, final Integer value) {
		final Group group = GroupingPropertyEditor.getSelectedGroup(getContext());
		if (group != null) {
			group.setMinHeightToStartNewPage(value == null ? 0 : value.intValue());
		}
	}

	@Override
	protected Integer defaultValue() {
		return Integer.valueOf(0);
	}

	@Override
	public PropertyResult<Object> validate(final ReportBody body, final Object value,
			final Map<String, Object> properties) {
		if (value instanceof Integer && ((Integer) value).intValue() < 0) {
			return new PropertyResult<Object>(Severity.ERROR, "The minimum height is not negative.", value);
		}
		return new PropertyResult<Object>(value);
	}
}
