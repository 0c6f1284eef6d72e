/*
 * Static helpers for filter entries: testing one entry's condition against a whole selection, and
 * collecting every entry from a tree of items and groups.
 */
package com.syvovik;

import com.syvovik.model.structure.ReportElement;

import java.util.Collection;
import java.util.HashSet;

public final class FilterUtils {

	private FilterUtils() {
		// utility class, suppress constructor
	}

	/**
	 * Returns true for an empty collection and stops at the first element the entry doesn't match.
	 */
	public static boolean matchesAll(FilterEntry group, Collection<ReportElement> elements) {
		for (ReportElement element : elements) {
			if (!group.matches(element)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Recurses into groups depth first. Results go into a set, so an entry reached twice, or two
	 * entries equal by order and name, appear once.
	 */
	public static Collection<FilterEntry> flatten(Collection<FilterItem> parent) {
		Collection<FilterEntry> children = new HashSet<FilterEntry>();
		for (FilterItem item : parent) {
			if (item instanceof FilterEntry) {
				children.add((FilterEntry) item);
			}
			if (item instanceof FilterGroup) {
				Collection<FilterEntry> grandChildren = flatten(((FilterGroup) item).getChildren());
				if (!grandChildren.isEmpty()) {
					children.addAll(grandChildren);
				}

			}
		}
		return children;
	}
}
