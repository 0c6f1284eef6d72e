/*
 * Band resize tracker whose operation set is exactly two parts, the handle owner and the other
 * part passed in, so the tracker acts on both of them together.
 */
package com.syvovik.core.gui;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.gef.GraphicalEditPart;

final class PairedEditPartOperationSet extends BandResizeTracker {
	private final List<GraphicalEditPart> operationSet = new ArrayList<GraphicalEditPart>(
			2);

	public PairedEditPartOperationSet(final BandResizeHandleEditPart owner,
			final GraphicalEditPart otherOwner) {
		super(owner);
		operationSet.add(owner);
		operationSet.add(otherOwner);
	}

	@Override
	protected List<?> getOperationSet() {
		return operationSet;
	}
}
