/*
 * Answers SWT's accessibility queries for a graphical edit part from the host's current state: its
 * children's accessible IDs, its bounds on screen, and its selection and focus flags. Each answer
 * is written into the fields of the event passed in. Nothing besides the host is kept between
 * calls.
 */
package com.syvovik.core.gui;

import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.AccessibleEditPart;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.swt.accessibility.ACC;
import org.eclipse.swt.accessibility.AccessibleControlEvent;

/**
 * Accessibility of a graphical edit part: its children, location and state. The base of the accessible parts of the
 * canvas edit parts (GEF keeps its own version protected inside its edit part class).
 */
abstract class GraphicalAccessibleEditPart extends AccessibleEditPart {

	private final GraphicalEditPart host;

	GraphicalAccessibleEditPart(final GraphicalEditPart host) {
		this.host = host;
	}

	@Override
	public void getChildCount(final AccessibleControlEvent e) {
		e.detail = host.getChildren().size();
	}

	@Override
	public void getChildren(final AccessibleControlEvent e) {
		final List<?> list = host.getChildren();
		final Object[] children = new Object[list.size()];
		for (int i = 0; i < list.size(); i++) {
			final EditPart part = (EditPart) list.get(i);
			final AccessibleEditPart access = (AccessibleEditPart) part.getAdapter(AccessibleEditPart.class);
			// If any child lacks an accessible adapter, the method returns without setting
			// e.children, so no children are reported at all.
			if (access == null) {
				return;
			}
			children[i] = Integer.valueOf(access.getAccessibleID());
		}
		e.children = children;
	}

	@Override
	public void getLocation(final AccessibleControlEvent e) {
		final IFigure figure = host.getFigure();
		// The bounds are copied so that translating them leaves the figure's own bounds unchanged.
		final Rectangle bounds = figure.getBounds().getCopy();
		figure.translateToAbsolute(bounds);
		// Adds the control's screen origin. For example, bounds at (10, 20) in a control whose
		// origin is at (300, 200) give e.x = 310 and e.y = 220.
		final org.eclipse.swt.graphics.Point p = host.getViewer().getControl()
				.toDisplay(new org.eclipse.swt.graphics.Point(0, 0));
		e.x = bounds.x + p.x;
		e.y = bounds.y + p.y;
		e.width = bounds.width;
		e.height = bounds.height;
	}

	@Override
	public void getState(final AccessibleControlEvent e) {
		// Every part is reported as selectable and focusable. The selected and focused bits are
		// added only when they apply.
		e.detail = ACC.STATE_SELECTABLE | ACC.STATE_FOCUSABLE;
		if (host.getSelected() != EditPart.SELECTED_NONE) {
			e.detail |= ACC.STATE_SELECTED;
		}
		if (host.getViewer().getFocusEditPart() == host) {
			e.detail |= ACC.STATE_FOCUSED;
		}
	}
}
