/*
 * Aligns selected elements vertically with a reference by the offset between their top edges, and
 * builds the matching retarget action for the toolbar and menu.
 */
package com.syvovik.core.gui.eclipse.editor;

import com.syvovik.core.plugin.ReportingCorePlugin;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.actions.RetargetAction;

/**
 * Aligns the selected elements with the top side of their container (band, frame, cell); the toolbar and menu hold
 * its retarget action.
 */
public final class GuideRetargetFactory extends AlignmentAction {

	public static final String ID = GuideRetargetFactory.class.getName();

	private static final String TEXT = "Align top in container";

	public static RetargetAction createRetargetAction() {
		// Uses the same ID as the constructor so the retarget action finds this handler in the
		// active editor.
		final RetargetAction action = new RetargetAction(ID, TEXT);
		action.setImageDescriptor(ReportingCorePlugin.getImageDescriptor("MENU_ALIGN_TOP"));
		action.setToolTipText(TEXT);
		action.setDescription(TEXT);
		return action;
	}

	public GuideRetargetFactory(final IWorkbenchPart part) {
		super(part, ID, TEXT, TEXT, ReportingCorePlugin.getImageDescriptor("MENU_ALIGN_TOP"));
	}

	@Override
	protected Point computeOffset(final Rectangle rectangle, final Rectangle reference) {
		// Only the vertical distance between tops counts: a rectangle with its top at 30 and a
		// reference with its top at 10 give (0, 20).
		return new Point(0, rectangle.getTop().y - reference.getTop().y);
	}
}
