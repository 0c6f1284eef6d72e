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
public abstract class AbstractPropertyElement implements IPropertyElement {

	private final List<PropertyListener> propertyListeners = new CopyOnWriteArrayList<PropertyListener>();

	private final List<PropertyChangeListener> changeListeners = new CopyOnWriteArrayList<PropertyChangeListener>();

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
			if (listener.accepts(property)) {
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
}
