package com.syvovik.model.basic;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Listener of the properties of a model element. It is created with the property ids (enum constants) it listens to;
 * an {@link EventType} (or no id at all) makes it listen to every property of the element.
 */
public abstract class PropertyListener implements PropertyChangeListener {

	/** Listens to every property, whatever its id. */
	public enum EventType {
		ENUM, STRING
	}

	private final Set<Object> properties = new HashSet<Object>();

	private final boolean all;

	public PropertyListener(final Enum<?>... properties) {
		this.properties.addAll(Arrays.asList(properties));
		boolean any = properties.length == 0;
		for (Enum<?> property : properties) {
			any |= property instanceof EventType;
		}
		all = any;
	}

	/** Whether this listener is told of a change of the given property. */
	public boolean accepts(final Object property) {
		return all || properties.contains(property);
	}

	/** Called by the model when an accepted property changes; by default hands on to {@link #onPropertyChanged}. */
	public void propertyChanged(final Enum<?> property, final Object oldValue, final Object newValue) {
		onPropertyChanged(property, oldValue, newValue);
	}

	public void onPropertyChanged(final Enum<?> property, final Object oldValue, final Object newValue) {
	}

	@Override
	public void propertyChange(final PropertyChangeEvent event) {
		Object id = event.getPropagationId();
		if (id instanceof Enum<?> && accepts(id)) {
			propertyChanged((Enum<?>) id, event.getOldValue(), event.getNewValue());
		}
	}
}
