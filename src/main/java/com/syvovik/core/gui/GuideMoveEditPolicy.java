/*
 * Checks a drag of a band ruler guide. It returns an unexecutable command if the move would push
 * any attached element outside its band, or put the guide on or past either band edge. Otherwise
 * it returns a command that moves the guide by the offset.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.Band;
import com.syvovik.model.structure.ChildReportElement;
import com.syvovik.model.structure.Length;
import com.syvovik.model.structure.rulers.Guide;
import com.syvovik.model.structure.rulers.Ruler;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.UnexecutableCommand;

public final class GuideMoveEditPolicy extends AbstractRulerGuideModel {


	public GuideMoveEditPolicy(Ruler ruler) {
		super(ruler);
	}

	@Override
	protected int getMaxPosition() {
		// Assumes the ruler's owner is a Band, whose length gives the upper limit for the guide.
		return ((Band) ruler.getOwner()).getLength().getValue();
	}

	@Override
	public Command createCommandAt(Object guide, int relPos) {

		Guide theGuide = (Guide) guide;

		// An attached element must stay inside its band after the move
		for (ChildReportElement model : theGuide.getAttachedElements()) {
			Length position = model.getPosition();
			Length endPosition = position.add(model.getSize()).add(relPos);
			// For example, an element at 5 with relPos -8 fails the first test because 5 < 8. An
			// element that ends at 90 in a band of height 100 fails the second test with relPos
			// 15, because its new end is 105.
			if (position.getValue() < -relPos || endPosition.compareWith(((Band) model.getParent()).getHeight()) > 0)
				return UnexecutableCommand.INSTANCE;
		}

		int targetPosition = theGuide.getPosition().getValue() + relPos;
		// Both limits are exclusive, so a guide at 40 moved by 20 in a band of length 60 lands on
		// 60 and is refused.
		if (targetPosition <= 0 || targetPosition >= getMaxPosition())
			return UnexecutableCommand.INSTANCE;

		return new BandRulerGuideMoveCommand(theGuide, relPos);

	}
}
