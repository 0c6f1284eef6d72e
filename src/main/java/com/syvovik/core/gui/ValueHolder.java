/*
 * A generic holder for one value; LineStyleSelectionRunnable uses it raw to store an EnumValue.
 */
package com.syvovik.core.gui;

interface ValueHolder<T> {
		T getValue();
		void setValue(T value);
	}
