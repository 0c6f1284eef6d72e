package com.syvovik.model.structure;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The identifiers of one kind (fields, parameters, variables) of a dataset, in order. Adding, removing, replacing and
 * swapping tell the {@link IdentifierListener}s.
 *
 * @param <T> type of the identifiers
 */
public class IdentifierCollection<T extends TypedIdentifier> extends AbstractCollection<T> {

	private final List<T> identifiers = new ArrayList<T>();

	private final List<IdentifierListener> listeners = new CopyOnWriteArrayList<IdentifierListener>();

	private final Object owner;

	private final int type;

	/**
	 * @param owner the dataset the identifiers belong to
	 * @param type {@link TypedIdentifier#VARIABLE}, {@link TypedIdentifier#PARAMETER} or {@link TypedIdentifier#FIELD}
	 */
	public IdentifierCollection(final Object owner, final int type) {
		this.owner = owner;
		this.type = type;
	}

	public Object getOwner() {
		return owner;
	}

	public int getType() {
		return type;
	}

	/** The type as a bit of a filter mask. */
	public int getFlags() {
		return type;
	}

	public List<T> getIdentifiers() {
		return Collections.unmodifiableList(identifiers);
	}

	public List<T> getItems() {
		return getIdentifiers();
	}

	@Override
	public int size() {
		return identifiers.size();
	}

	/** The identifiers in order; removing through the iterator tells the listeners. */
	@Override
	public Iterator<T> iterator() {
		final Iterator<T> iterator = identifiers.iterator();
		return new Iterator<T>() {

			private T last;

			@Override
			public boolean hasNext() {
				return iterator.hasNext();
			}

			@Override
			public T next() {
				last = iterator.next();
				return last;
			}

			@Override
			public void remove() {
				iterator.remove();
				for (IdentifierListener listener : listeners) {
					listener.identifierRemoved(last);
				}
			}
		};
	}

	/** The identifier of the given name; null if there is none. */
	public T findByName(final String name) {
		for (T identifier : identifiers) {
			if (identifier.getName() != null && identifier.getName().equals(name)) {
				return identifier;
			}
		}
		return null;
	}

	public boolean contains(final String name) {
		return findByName(name) != null;
	}

	@Override
	public boolean add(final T identifier) {
		if (identifiers.contains(identifier)) {
			return false;
		}
		identifiers.add(identifier);
		for (IdentifierListener listener : listeners) {
			listener.identifierAdded(identifier);
		}
		return true;
	}

	@Override
	public boolean remove(final Object identifier) {
		if (!identifiers.remove(identifier)) {
			return false;
		}
		for (IdentifierListener listener : listeners) {
			listener.identifierRemoved((TypedIdentifier) identifier);
		}
		return true;
	}

	/** Puts {@code newIdentifier} in the place of {@code oldIdentifier} (at the end if that is not there). */
	public void replace(final T oldIdentifier, final T newIdentifier) {
		int index = identifiers.indexOf(oldIdentifier);
		if (index < 0) {
			add(newIdentifier);
			return;
		}
		identifiers.set(index, newIdentifier);
		for (IdentifierListener listener : listeners) {
			listener.identifierReplaced(oldIdentifier, newIdentifier);
		}
	}

	/** Exchanges the places of two identifiers. */
	public void swap(final T first, final T second) {
		int i = identifiers.indexOf(first);
		int j = identifiers.indexOf(second);
		if (i < 0 || j < 0 || i == j) {
			return;
		}
		identifiers.set(i, second);
		identifiers.set(j, first);
		for (IdentifierListener listener : listeners) {
			listener.identifierReplaced(first, second);
			listener.identifierReplaced(second, first);
		}
	}

	public void addIdentifierListener(final IdentifierListener listener) {
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void removeIdentifierListener(final IdentifierListener listener) {
		listeners.remove(listener);
	}
}
