/*
 * Keeps an ordered list of chart items and reports each structural change as an ADD, REMOVE or
 * CLEAR event. Every mutating path goes through add, removeAt or clear, which also attach or
 * detach a per-item listener. That listener re-fires the item's own property events from the list,
 * so one listener on the list sees both list and item changes. Duplicates are allowed, but
 * listeners are keyed by identity: an item gets one listener however often it appears, and the
 * listener is removed only when no identical entry is left.
 */
package com.syvovik.model.structure.impl.chart;

import com.syvovik.model.basic.AbstractPropertyElement;
import com.syvovik.model.basic.IPropertyElement;
import com.syvovik.model.basic.PropertyListener;
import com.syvovik.model.structure.IListContainer;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * The list of the series of a chart dataset or the intervals of a meter. It fires {@link Properties#ADD},
 * {@link Properties#REMOVE} and {@link Properties#CLEAR}, and hands on to its own listeners the property changes of
 * the items it holds, so that an editor of the selected item can listen to the list.
 *
 * @param <T> type of the items
 */
public class ChartList<T> extends AbstractPropertyElement implements IListContainer<T> {

	private final List<T> items = new ArrayList<T>();

	/**
	 * Uses identity keys, so two equal but distinct items each get their own listener.
	 */
	private final Map<Object, PropertyListener> itemListeners = new IdentityHashMap<Object, PropertyListener>();

	// ---------------------------------------------------------------- changes

	@Override
	public boolean add(final T item) {
		items.add(item);
		attach(item);
		firePropertyEvent(Properties.ADD, null, item);
		return true;
	}

	@Override
	public void addItem(final T item) {
		add(item);
	}

	@Override
	public boolean remove(final Object item) {
		int index = indexOf(item);
		if (index < 0) {
			return false;
		}
		// indexOf compares by equals, so the first equal entry is removed, and it is that removed
		// reference which is detached.
		removeAt(index);
		return true;
	}

	@Override
	public void removeItem(final T item) {
		remove(item);
	}

	private void removeAt(final int index) {
		T item = items.remove(index);
		detach(item);
		firePropertyEvent(Properties.REMOVE, item, null);
	}

	@Override
	public void clear() {
		if (items.isEmpty()) {
			return;
		}
		// The copy is fired as the old value. Clearing before detaching makes containsSame false
		// for every item, so each listener is removed, and a duplicate's second detach finds none.
		List<T> old = new ArrayList<T>(items);
		items.clear();
		for (T item : old) {
			detach(item);
		}
		firePropertyEvent(Properties.CLEAR, old, Collections.emptyList());
	}

	@Override
	public boolean addAll(final Collection<? extends T> collection) {
		// Iterating a copy lets the list be added to itself without a concurrent modification. The
		// result is true whenever the argument is non-empty, since each add succeeds.
		for (T item : new ArrayList<T>(collection)) {
			add(item);
		}
		return !collection.isEmpty();
	}

	@Override
	public boolean removeAll(final Collection<?> collection) {
		boolean changed = false;
		for (Object item : new ArrayList<Object>(collection)) {
			// Loops so that every equal entry is removed, not only the first.
			while (remove(item)) {
				changed = true;
			}
		}
		return changed;
	}

	@Override
	public boolean retainAll(final Collection<?> collection) {
		boolean changed = false;
		// Walking from the end keeps the unvisited indices stable as items are removed.
		for (int i = items.size() - 1; i >= 0; i--) {
			if (!collection.contains(items.get(i))) {
				removeAt(i);
				changed = true;
			}
		}
		return changed;
	}

	/** Hands the property changes of an item on to the list's listeners. */
	private void attach(final T item) {
		// Only property elements can be listened to, and an item already present keeps its single
		// listener.
		if (item instanceof IPropertyElement && !itemListeners.containsKey(item)) {
			PropertyListener listener = new PropertyListener() {
				@Override
				public void propertyChanged(final Enum<?> property, final Object oldValue, final Object newValue) {
					firePropertyEvent(property, oldValue, newValue);
				}
			};
			itemListeners.put(item, listener);
			((IPropertyElement) item).addPropertyListener(listener);
		}
	}

	private void detach(final T item) {
		// Keeps the listener while another identical entry remains, for example when an item was
		// added twice and removed once.
		if (item instanceof IPropertyElement && !containsSame(item)) {
			PropertyListener listener = itemListeners.remove(item);
			if (listener != null) {
				((IPropertyElement) item).removePropertyListener(listener);
			}
		}
	}

	private boolean containsSame(final Object item) {
		for (T each : items) {
			if (each == item) {
				return true;
			}
		}
		return false;
	}

	// ---------------------------------------------------------------- reading

	@Override
	public T get(final int index) {
		return items.get(index);
	}

	@Override
	public int indexOf(final Object item) {
		return items.indexOf(item);
	}

	@Override
	public List<T> getItems() {
		return Collections.unmodifiableList(items);
	}

	@Override
	public T find(final String name) {
		for (T item : items) {
			// Objects.equals lets a null name match an item whose name is null.
			if (Objects.equals(name, nameOf(item))) {
				return item;
			}
		}
		return null;
	}

	private static String nameOf(final Object item) {
		if (item == null) {
			return null;
		}
		try {
			// Looks up a public no-argument getName on the item's class. When the lookup or the
			// call throws a reflective exception, the item's toString stands for its name.
			Method getName = item.getClass().getMethod("getName");
			if (getName.getParameterCount() == 0) {
				Object name = getName.invoke(item);
				return name == null ? null : name.toString();
			}
		} catch (ReflectiveOperationException e) {
			// no name: the text of the item stands for it
		}
		return item.toString();
	}

	@Override
	public int size() {
		return items.size();
	}

	@Override
	public boolean isEmpty() {
		return items.isEmpty();
	}

	@Override
	public boolean contains(final Object item) {
		return items.contains(item);
	}

	@Override
	public boolean containsAll(final Collection<?> collection) {
		return items.containsAll(collection);
	}

	@Override
	public Iterator<T> iterator() {
		return new Iterator<T>() {

			private int next;

			private int last = -1;

			@Override
			public boolean hasNext() {
				return next < items.size();
			}

			@Override
			public T next() {
				if (!hasNext()) {
					throw new java.util.NoSuchElementException();
				}
				last = next++;
				return items.get(last);
			}

			@Override
			public void remove() {
				if (last < 0) {
					throw new IllegalStateException();
				}
				removeAt(last);
				// Stepping back to the removed index makes the next call visit the item that
				// shifted into it. For [a, b, c], after next() gives a and remove() runs, the list
				// is [b, c] and next() gives b.
				next = last;
				last = -1;
			}
		};
	}

	@Override
	public Object[] toArray() {
		return items.toArray();
	}

	@Override
	public <A> A[] toArray(final A[] array) {
		return items.toArray(array);
	}

	@Override
	public String toString() {
		return Arrays.toString(items.toArray());
	}
}
