/*
 * Edit part for a static text element. Its content figure is a rotatable text figure filled from
 * the model's text. Direct-edit and open requests start an in-place text cell editor placed over
 * the figure; all other requests go to the superclass.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.basic.StaticText;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.tools.CellEditorLocator;
import org.eclipse.jface.viewers.TextCellEditor;

/**
 * Edit part of a static text: shows its text, which is edited in place.
 */
public final class StaticTextEditPart extends NamedElementEditPart {

	@Override
	protected void createEditPolicies() {
		super.createEditPolicies();
		installEditPolicy(EditPolicy.DIRECT_EDIT_ROLE, new StaticTextDirectEditPolicy());
	}

	@Override
	protected IFigure createContentFigure() {
		return new RotatableTextFigure();
	}

	@Override
	protected void refreshLabelText() {
		// A null model text shows as empty.
		final String text = getStaticText().getText();
		((RotatableTextFigure) getFigure()).setText(text == null ? "" : text);
	}

	@Override
	public void performRequest(final Request request) {
		if (RequestConstants.REQ_DIRECT_EDIT.equals(request.getType())
				|| RequestConstants.REQ_OPEN.equals(request.getType())) {
			// The bounds are copied before translating, so the figure's own bounds stay as they
			// are; translateToAbsolute turns them into the coordinates of the viewer's control.
			final CellEditorLocator locator = cellEditor -> {
				final Rectangle bounds = getFigure().getBounds().getCopy();
				getFigure().translateToAbsolute(bounds);
				cellEditor.getControl().setBounds(bounds.x, bounds.y, bounds.width, bounds.height);
			};
			new TextDirectEditManager(this, TextCellEditor.class, locator).show();
			// Returns early so the superclass does not handle the same request as well.
			return;
		}
		super.performRequest(request);
	}

	private StaticText getStaticText() {
		return (StaticText) getModel();
	}
}
