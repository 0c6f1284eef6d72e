package com.syvovik.core.gui;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.tools.DragEditPartsTracker;

/**
 * A drag-tracker for the moving of components.
 * 
 * 
 */
class MoveTracker extends DragEditPartsTracker {
	final DefaultEditPart owner;

	/**
	 * @param owner
	 *            the owning edit part
	 * @param editpart
	 *            the editpart
	 */
	MoveTracker(DefaultEditPart owner, EditPart editpart) {
		super(editpart);
		this.owner = owner;
	}

	/**
	 * @see DragEditPartsTracker#isMove()
	 */
	protected boolean isMove() {
		return true;
	}

}
