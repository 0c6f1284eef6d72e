package com.syvovik.model.structure.impl.crosstab;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import com.syvovik.model.basic.AbstractPropertyElement;
import com.syvovik.model.structure.IListContainer;
import com.syvovik.model.structure.crosstab.ICrosstabGroup;

/**
 * The row or the column groups of a crosstab, outermost first: each group is the parent of the next. Adding, removing
 * and clearing fire {@link IListContainer.Properties} events (a removed group is the old value, an added one the new
 * value) and recompute the sizes of the groups.
 *
 * @param <T> the type of the groups
 */
public class CrosstabGroupsContainer<T extends ICrosstabGroup> extends AbstractPropertyElement implements Iterable<T> {

	private final List<T> groups = new ArrayList<T>();

	public int size() {
		return groups.size();
	}

	/** The number of groups. */
	public int getCount() {
		return groups.size();
	}

	/** The number of groups (the obfuscated callers' name for {@link #size()}). */
	public int c() {
		return groups.size();
	}

	public boolean isEmpty() {
		return groups.isEmpty();
	}

	public T get(final int index) {
		return groups.get(index);
	}

	public int indexOf(final T group) {
		return groups.indexOf(group);
	}

	public boolean contains(final Object group) {
		return groups.contains(group);
	}

	/** The groups, outermost first (a read-only view). */
	public List<T> getGroups() {
		return Collections.unmodifiableList(groups);
	}

	@Override
	public Iterator<T> iterator() {
		return getGroups().iterator();
	}

	/** Adds a group as the innermost one. */
	public void add(final T group) {
		add(groups.size(), group);
	}

	/** Adds a group as the innermost one (the obfuscated callers' name for {@link #add(ICrosstabGroup)}). */
	public void a(final T group) {
		add(group);
	}

	/** Inserts a group at the given nesting level (clamped to the groups' range); a group already in is moved. */
	public void add(final int index, final T group) {
		if (group == null) {
			throw new IllegalArgumentException("No group");
		}
		groups.remove(group);
		groups.add(Math.max(0, Math.min(index, groups.size())), group);
		updateSizes();
		firePropertyEvent(IListContainer.Properties.ADD, null, group);
	}

	public void remove(final T group) {
		if (!groups.remove(group)) {
			return;
		}
		updateSizes();
		firePropertyEvent(IListContainer.Properties.REMOVE, group, null);
	}

	/** Removes a group (the obfuscated callers' name for {@link #remove(ICrosstabGroup)}). */
	public void b(final T group) {
		remove(group);
	}

	public void clear() {
		if (groups.isEmpty()) {
			return;
		}
		List<T> old = new ArrayList<T>(groups);
		groups.clear();
		firePropertyEvent(IListContainer.Properties.CLEAR, old, Collections.emptyList());
	}

	/**
	 * Recomputes the sizes of the groups from the innermost to the outermost, each firing its width and height changes.
	 */
	void updateSizes() {
		for (int i = groups.size() - 1; i >= 0; i--) {
			T group = groups.get(i);
			if (group instanceof AbstractCrosstabGroup) {
				((AbstractCrosstabGroup) group).updateSize();
			}
		}
	}
}
