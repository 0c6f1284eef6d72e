package com.syvovik.model.structure.rulers;

import com.syvovik.model.structure.Length;
import com.syvovik.model.structure.MovableReportElement;

/** Listener of the guides of a ruler. */
public interface RulerListener {

	void guideAdded(Ruler ruler, Guide guide);

	default void guideRemoved(final Ruler ruler, final Guide guide) {
	}

	/** An element was attached to or detached from the guide. */
	void guideMoved(Guide guide, MovableReportElement element);

	/** The guide's position changed; {@code oldPosition} is the one before. */
	void guideResized(Guide guide, Length oldPosition);
}
