/*
 * Keeps an edit part's model in step with model events: a removal clears it and an update swaps in
 * the new element, each only when the event names the very object the edit part holds.
 */
package com.syvovik.core.gui;

class EditPartModelListener extends NoOpListener {
	EditPartModelListener(DefaultEditPart sybmolEditPart) {
		this.owner = sybmolEditPart;
	}

	final DefaultEditPart owner;

	@Override
	public void remove(Object element) {
		// Identity, not equals, decides the match, so an equal but distinct object leaves the edit
		// part untouched.
		if (this.owner.getModel() == element)
			this.owner.clearModel();
	}

	@Override
	public void update(Object newElement, Object oldElement) {
		if (this.owner.getModel() == oldElement)
			this.owner.replaceModel(newElement);
	}
}
