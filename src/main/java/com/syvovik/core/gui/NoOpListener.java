/*
 * A ValueHandler whose shown callbacks all return at once and ignore their arguments.
 */
package com.syvovik.core.gui;

public class NoOpListener implements ValueHandler {
	
	@Override
	public void applyState(NumericRange state) {
		return;
	}
	
	@Override
	public void apply(Object arg) {
		return;
	}
	
	@Override
	public void remove(Object arg) {
		return;
	}
	
	@Override
	public void update(Object original, Object updated) {
		return;
	}
	
}
