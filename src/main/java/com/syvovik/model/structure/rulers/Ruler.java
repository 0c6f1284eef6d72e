/*
 * Keeps a ruler's ordered guides and its listeners. Adding or removing a guide links or unlinks it
 * with this ruler and tells each listener. Guides reach the listeners through getRulerListeners,
 * so a guide reports moves and attachments only while its ruler is set.
 */
package com.syvovik.model.structure.rulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.syvovik.model.structure.ReportDocument;
import com.syvovik.model.structure.ReportElement;

/** A ruler of the design view and its guides. */
public abstract class Ruler {

	private final List<Guide> guides = new ArrayList<Guide>();

	/**
	 * Copy-on-write, so a listener may add or remove listeners while it is being notified without
	 * breaking the loop.
	 */
	private final List<RulerListener> listeners = new CopyOnWriteArrayList<RulerListener>();

	/** The element the ruler measures (the document, a band). */
	public abstract ReportElement getOwner();

	public ReportDocument getDocument() {
		return getOwner() == null ? null : getOwner().getReport();
	}

	public List<Guide> getGuides() {
		return Collections.unmodifiableList(guides);
	}

	public void addGuide(final Guide guide) {
		// A guide already on the ruler is ignored and no event is fired.
		if (guides.contains(guide)) {
			return;
		}
		guides.add(guide);
		guide.setRuler(this);
		for (RulerListener listener : listeners) {
			listener.guideAdded(this, guide);
		}
	}

	public void removeGuide(final Guide guide) {
		if (!guides.remove(guide)) {
			return;
		}
		// Detaching comes before setRuler(null), so each detach's guideMoved still reaches the
		// listeners, ahead of guideRemoved.
		for (Object element : new ArrayList<Object>(guide.getAttachedElements())) {
			guide.detach((com.syvovik.model.structure.MovableReportElement) element);
		}
		for (RulerListener listener : listeners) {
			listener.guideRemoved(this, guide);
		}
		guide.setRuler(null);
	}

	public void addRulerListener(final RulerListener listener) {
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void removeRulerListener(final RulerListener listener) {
		listeners.remove(listener);
	}

	List<RulerListener> getRulerListeners() {
		return listeners;
	}
}
