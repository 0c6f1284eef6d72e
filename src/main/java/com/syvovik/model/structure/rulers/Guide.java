package com.syvovik.model.structure.rulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.syvovik.model.structure.ChildReportElement;
import com.syvovik.model.structure.Length;
import com.syvovik.model.structure.MovableReportElement;
import com.syvovik.model.structure.RectangleEdge;

/**
 * A guide of a ruler: a line at a position that elements attach to by one of their edges. Attaching, detaching and
 * moving the guide tell the ruler's listeners.
 */
public class Guide {

	private Length position = new Length(0);

	private final Map<MovableReportElement, RectangleEdge> attached = new LinkedHashMap<MovableReportElement, RectangleEdge>();

	private Ruler ruler;

	public Length getPosition() {
		return position;
	}

	public void setPosition(final Length position) {
		Length old = this.position;
		this.position = position;
		if (ruler != null && !old.equals(position)) {
			for (RulerListener listener : ruler.getRulerListeners()) {
				listener.guideResized(this, old);
			}
		}
	}

	/** The position (short form used by the guide commands). */
	public Length a() {
		return getPosition();
	}

	/** Sets the position (short form used by the guide commands). */
	public void a(final Length position) {
		setPosition(position);
	}

	/** Attaches an element by the given edge; the element leaves the guide that held that axis before. */
	public void attach(final MovableReportElement element, final RectangleEdge edge) {
		Guide previous = edge.isVertical() ? element.getVerticalGuide() : element.getHorizontalGuide();
		if (previous != null && previous != this) {
			previous.detach(element);
		}
		attached.put(element, edge);
		if (edge.isVertical()) {
			element.setVerticalGuide(this);
		} else {
			element.setHorizontalGuide(this);
		}
		fireMoved(element);
	}

	public void detach(final MovableReportElement element) {
		if (attached.remove(element) == null) {
			return;
		}
		if (element.getVerticalGuide() == this) {
			element.setVerticalGuide(null);
		}
		if (element.getHorizontalGuide() == this) {
			element.setHorizontalGuide(null);
		}
		fireMoved(element);
	}

	private void fireMoved(final MovableReportElement element) {
		if (ruler != null) {
			for (RulerListener listener : ruler.getRulerListeners()) {
				listener.guideMoved(this, element);
			}
		}
	}

	/** The edge by which the element is attached; null if it is not. */
	public RectangleEdge getEdge(final MovableReportElement element) {
		return attached.get(element);
	}

	public List<ChildReportElement> getAttachedElements() {
		return Collections.<ChildReportElement> unmodifiableList(new ArrayList<MovableReportElement>(attached.keySet()));
	}

	public List<ChildReportElement> getElements() {
		return getAttachedElements();
	}

	/** The attached elements (short form used by the guide commands). */
	public List<ChildReportElement> b() {
		return getAttachedElements();
	}

	public Ruler getRuler() {
		return ruler;
	}

	void setRuler(final Ruler ruler) {
		this.ruler = ruler;
	}
}
