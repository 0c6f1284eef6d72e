package com.syvovik.model.structure;

import java.util.Collection;
import java.util.List;

import com.syvovik.model.basic.IPropertyElement;
import com.syvovik.model.basic.PropertyListener;

/**
 * An ordered list of items of an element (chart series, meter intervals, tab stops...) that fires
 * {@link Properties#ADD}, {@link Properties#REMOVE} and {@link Properties#CLEAR} when it changes.
 *
 * @param <T> type of the items
 */
public interface IListContainer<T> extends Collection<T>, IPropertyElement {

	/** The ids of the list's changes. */
	enum Properties {
		ADD, REMOVE, CLEAR
	}

	T get(int index);

	int indexOf(Object item);

	/** The items, in order. */
	List<T> getItems();

	void addItem(T item);

	void removeItem(T item);

	/** The first item whose name ({@code getName()}, else {@code toString()}) is the given one; null if none. */
	T find(String name);

	default void addChangeListener(final PropertyListener listener) {
		addPropertyListener(listener);
	}

	default void removeChangeListener(final PropertyListener listener) {
		removePropertyListener(listener);
	}
}
