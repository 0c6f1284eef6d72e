/*
 * Callback contract for applying, removing and updating values and for taking a NumericRange.
 */
package com.syvovik.core.gui;

public interface ValueHandler {
	public void applyState(NumericRange range);

	public void apply(Object value);

	public void remove(Object value);

	public void update(Object object, Object newValue);
}
