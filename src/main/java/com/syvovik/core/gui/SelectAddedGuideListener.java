/*
 * Selects the applied value as a guide in the owning edit part; the value must be a Guide or the
 * cast fails. Remove, update and state calls do nothing.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.rulers.Guide;

class SelectAddedGuideListener implements ValueHandler {
	final GuideEditPart owner;

	SelectAddedGuideListener(GuideEditPart owner) {
		this.owner = owner;
	}

	@Override
	public void remove(Object oldValue) {
	}

	@Override
	public void apply(Object newValue) {
		owner.selectGuide((Guide) newValue);
	}

	@Override
	public void update(Object oldValue, Object newValue) {
	}

	@Override
	public void applyState(NumericRange state) {
	}

}
