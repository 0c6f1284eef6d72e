/*
 * Keeps a band ruler part in step with its ruler's guides: each addition, removal or resize of a
 * guide triggers a full refresh of the owner part.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.Length;
import com.syvovik.model.structure.MovableReportElement;
import com.syvovik.model.structure.rulers.Guide;
import com.syvovik.model.structure.rulers.Ruler;
import com.syvovik.model.structure.rulers.RulerListener;

/**
 * Refreshes the band ruler edit part when the guides of its ruler change.
 */
class BandRulerListener implements RulerListener {

	final BandRulerEditPart owner;

	BandRulerListener(final BandRulerEditPart owner) {
		this.owner = owner;
	}

	@Override
	public void guideAdded(final Ruler ruler, final Guide guide) {
		owner.refresh();
	}

	@Override
	public void guideRemoved(final Ruler ruler, final Guide guide) {
		owner.refresh();
	}

	/**
	 * An element moving along a guide leaves the guide list and positions as they were, so nothing
	 * is refreshed here.
	 */
	@Override
	public void guideMoved(final Guide guide, final MovableReportElement element) {
	}

	@Override
	public void guideResized(final Guide guide, final Length oldPosition) {
		owner.refresh();
	}
}
