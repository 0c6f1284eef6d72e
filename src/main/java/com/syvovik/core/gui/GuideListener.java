/*
 * Relays ruler guide events to every ValueHandler registered on the owning ruler guide model. A
 * move becomes update(target, guide) and an add becomes apply(guide), while a resize and a removal
 * both become remove(guide).
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.Length;
import com.syvovik.model.structure.MovableReportElement;
import com.syvovik.model.structure.rulers.Guide;
import com.syvovik.model.structure.rulers.Ruler;
import com.syvovik.model.structure.rulers.RulerListener;

class GuideListener implements RulerListener {
	GuideListener(AbstractRulerGuideModel model) {
		this.owner = model;
	}

	final AbstractRulerGuideModel owner;

	public void guideMoved(Guide guide, MovableReportElement target) {
		boolean b = AbstractRulerGuideModel.debugChecks;
		// Handlers are walked over an array copy, so a handler that registers or unregisters
		// during the call does not change this loop.
		ValueHandler[] listeners = listeners();
		// The debug flag only forces the first pass; after it, the loop ends on the array length
		// alone.
		for (int i = 0; b || i < listeners.length; i++) {
			listeners[i].update(target, guide);
			b = false;
		}
	}

	public void guideResized(Guide guide, Length oldPos) {
		boolean b = AbstractRulerGuideModel.debugChecks;
		ValueHandler[] listeners = listeners();
		for (int i = 0; b || i < listeners.length; i++) {
			listeners[i].remove(guide);
			b = false;
		}
	}

	@Override
	public void guideRemoved(Ruler ruler, Guide guide) {
		for (ValueHandler listener : listeners()) {
			listener.remove(guide);
		}
	}

	public void guideAdded(Ruler ruler, Guide guide) {
		boolean b = AbstractRulerGuideModel.debugChecks;
		ValueHandler[] listeners = listeners();
		for (int i = 0; b || i < listeners.length; i++) {
			listeners[i].apply(guide);
			b = false;
		}
	}

	/**
	 * Copies the owner's listener collection into an array of its size, in the collection's
	 * iteration order.
	 */
	private ValueHandler[] listeners() {
		ValueHandler[] l = new ValueHandler[this.owner.listeners.size()];
		this.owner.listeners.toArray(l);
		return l;
	}
}
