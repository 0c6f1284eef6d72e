package com.syvovik.model.basic;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Base of the model's elements: keeps the listeners and fires a property's change to those registered for it.
 * The property is identified by an enum constant (the element's {@code Properties} enum).
 */
public abstract class AbstractPropertyElement implements IPropertyElement, Cloneable {

	private List<PropertyListener> propertyListeners = new CopyOnWriteArrayList<PropertyListener>();

	private List<PropertyChangeListener> changeListeners = new CopyOnWriteArrayList<PropertyChangeListener>();

	@Override
	public void addPropertyListener(final PropertyListener listener) {
		if (listener != null && !propertyListeners.contains(listener)) {
			propertyListeners.add(listener);
		}
	}

	@Override
	public void removePropertyListener(final PropertyListener listener) {
		propertyListeners.remove(listener);
	}

	@Override
	public void addPropertyChangeListener(final PropertyChangeListener listener) {
		if (listener != null && !changeListeners.contains(listener)) {
			changeListeners.add(listener);
		}
	}

	@Override
	public void removePropertyChangeListener(final PropertyChangeListener listener) {
		changeListeners.remove(listener);
	}

	/** Fires the change of a property, unless the old and new values are equal. */
	protected void firePropertyChange(final Enum<?> property, final Object oldValue, final Object newValue) {
		if (Objects.equals(oldValue, newValue)) {
			return;
		}
		firePropertyEvent(property, oldValue, newValue);
	}

	/** Fires an event for a property even when the values are equal (a child added or removed, a refresh). */
	protected void firePropertyEvent(final Enum<?> property, final Object oldValue, final Object newValue) {
		for (PropertyListener listener : propertyListeners) {
			// a listener removed by an earlier one (an edit part replaced on refresh) is not told
			if (listener.accepts(property) && propertyListeners.contains(listener)) {
				listener.propertyChanged(property, oldValue, newValue);
			}
		}
		if (!changeListeners.isEmpty()) {
			PropertyChangeEvent event = new PropertyChangeEvent(this, property.name(), oldValue, newValue);
			event.setPropagationId(property);
			for (PropertyChangeListener listener : changeListeners) {
				listener.propertyChange(event);
			}
		}
	}

	/**
	 * A copy of the element that shares no listeners with it: the copy starts without listeners, and the parts it owns
	 * (the property elements it holds that are not report elements: box, pen, font, paragraph...) and its own lists,
	 * maps and sets are copied too, so that changing the copy leaves the original as it is. Values that are replaced as
	 * a whole (strings, numbers, expressions, enum values) are shared.
	 */
	public AbstractPropertyElement copy() {
		AbstractPropertyElement copy;
		try {
			copy = (AbstractPropertyElement) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
		copy.propertyListeners = new CopyOnWriteArrayList<PropertyListener>();
		copy.changeListeners = new CopyOnWriteArrayList<PropertyChangeListener>();
		for (Class<?> type = getClass(); type != AbstractPropertyElement.class; type = type.getSuperclass()) {
			for (java.lang.reflect.Field field : type.getDeclaredFields()) {
				if (java.lang.reflect.Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
					continue;
				}
				copyPart(field, copy);
			}
		}
		return copy;
	}

	/** Gives the copy its own instance of an owned part, list, map or set held in the given field. */
	private void copyPart(final java.lang.reflect.Field field, final AbstractPropertyElement copy) {
		try {
			field.setAccessible(true);
			Object value = field.get(this);
			Object part = copyOf(value);
			if (part != value) {
				field.set(copy, part);
			}
		} catch (ReflectiveOperationException | RuntimeException e) {
			throw new IllegalStateException("Cannot copy " + field, e);
		}
	}

	/** An independent copy of an owned value; the value itself where it is shared. */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	protected Object copyOf(final Object value) {
		if (value instanceof AbstractPropertyElement && !isReference(value)) {
			return ((AbstractPropertyElement) value).copy();
		}
		if (value instanceof java.util.EnumMap) {
			return new java.util.EnumMap((java.util.EnumMap) value);
		}
		if (value instanceof java.util.Map) {
			return new java.util.LinkedHashMap((java.util.Map) value);
		}
		if (value instanceof CopyOnWriteArrayList) {
			return new CopyOnWriteArrayList((List) value);
		}
		if (value instanceof java.util.ArrayList || value instanceof java.util.LinkedList) {
			return new java.util.ArrayList((List) value);
		}
		if (value instanceof java.util.EnumSet) {
			return ((java.util.EnumSet) value).clone();
		}
		if (value instanceof java.util.HashSet) {
			return new java.util.LinkedHashSet((java.util.Set) value);
		}
		return value;
	}

	/**
	 * Whether a property element held in a field is a reference to another element (shared by the copy) rather than
	 * a part the element owns. Report elements (parents, containers, styles of the document) are references.
	 */
	protected boolean isReference(final Object value) {
		return value instanceof com.syvovik.model.structure.ReportElement
				|| value instanceof com.syvovik.model.structure.impl.Style;
	}
}
