package com.syvovik.model.basic;

import java.beans.PropertyChangeListener;

/** A model element whose properties fire change events. */
public interface IPropertyElement {

	void addPropertyListener(PropertyListener listener);

	void removePropertyListener(PropertyListener listener);

	void addPropertyChangeListener(PropertyChangeListener listener);

	void removePropertyChangeListener(PropertyChangeListener listener);
}
