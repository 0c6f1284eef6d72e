/*
 * Non-graphical edit part for an element group. Its children are the group's elements, and it adds
 * no edit policies, no drag tracker and no child visuals of its own.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.IElementGroup;

import java.util.List;

import org.eclipse.gef.DragTracker;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.editparts.AbstractEditPart;

public final class ElementGroupEditPart extends AbstractEditPart {

	@Override
	protected void createEditPolicies() {
	}

	@Override
	public DragTracker getDragTracker(Request request) {
		return null;
	}

	@Override
	protected List<?> getModelChildren() {
		// Returns the group's element list as given, so its order sets the order of the child edit
		// parts.
		return ((IElementGroup) getModel()).getElements();
	}

	@Override
	protected void addChildVisual(EditPart editpart, int i) {
	}

	@Override
	protected void removeChildVisual(EditPart editpart) {
	}

}
