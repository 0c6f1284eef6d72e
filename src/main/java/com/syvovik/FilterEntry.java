/*
 * Describes one selection filter: a named, ordered entry pairing a property editor with a
 * condition that decides which elements it applies to and a filter that maps each selected element
 * to the element to edit. Entries sort by order, then by name, and equality follows that
 * comparison, so two entries with the same order and name are equal whatever their editor, label
 * or condition. The label is the only field that can change after construction.
 */
package com.syvovik;

import com.syvovik.core.shared.extensions.PropertyEditor;
import com.syvovik.core.shared.extensions.SelectionFilter;
import com.syvovik.model.common.Conditional;
import com.syvovik.model.structure.ReportElement;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class FilterEntry implements Comparable<FilterEntry>, FilterItem {
	private final PropertyEditor<?, ?> editor;
	private final Conditional conditional;
	private final String name;
	private String label;
	private final int order;
	private final boolean enabled;

	private final SelectionFilter filter;

	public FilterEntry(String name, String label, int order, boolean enabled, PropertyEditor<?, ?> editor, Conditional conditional,
			SelectionFilter filter) {
		this.name = name;
		this.label = label;
		this.order = order;
		this.enabled = enabled;
		this.editor = editor;
		this.conditional = conditional;
		this.filter = filter;
	}

	@Override
	public int compareTo(FilterEntry o) {
		// Example: orders 3 and 7 give diff -4, so this entry sorts first; only equal orders fall
		// through to the name comparison.
		int diff = getOrder() - o.getOrder();
		if (diff < 0) {
			return -1;
		}
		if (diff > 0) {
			return 1;
		}
		return getName().compareTo(o.getName());
	}

	public boolean matches(ReportElement element) {
		return conditional.evaluate(element);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof FilterEntry)) {
			return false;
		}
		FilterEntry other = (FilterEntry) obj;
		return compareTo(other) == 0;
	}

	public PropertyEditor<?, ?> getEditor() {
		return this.editor;
	}

	@Override
	public String getName() {
		return this.name;
	}

	@Override
	public int getOrder() {
		return this.order;
	}

	@Override
	public int hashCode() {
		// Hashing on the name alone stays consistent with equals, because entries that compare
		// equal always share a name.
		return getName().hashCode();
	}

	public boolean isEnabled() {
		return enabled;
	}

	/**
	 * Maps each selected element through the filter into a set, so elements that map to the same
	 * result collapse into one. The returned view can't be modified, and its size can be smaller
	 * than the input's.
	 */
	public Collection<ReportElement> selectElements(Collection<ReportElement> selection) {
		Set<ReportElement> out = new HashSet<ReportElement>(selection.size());
		for (ReportElement element : selection) {
			ReportElement selectElement = filter.filter(element);
			out.add(selectElement);
		}
		return Collections.unmodifiableCollection(out);
	}

	@Override
	public String getLabel() {
		return label;
	}

	@Override
	public void setLabel(String label) {
		this.label = label;
	}
}
