/*
 * Aligns selected elements horizontally with a reference by the offset between their left edges,
 * and builds the matching retarget action for the toolbar and menu.
 */
package com.syvovik.core.gui.eclipse.editor;

import com.syvovik.core.plugin.ReportingCorePlugin;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.actions.RetargetAction;

/**
 * Aligns the selected elements with the left side of their container (band, frame, cell); the toolbar and menu hold
 * its retarget action.
 */
public final class TextAlignRetargetFactory extends AlignmentAction {

	public static final String ID = TextAlignRetargetFactory.class.getName();

	private static final String TEXT = "Align left in container";

	public static RetargetAction createRetargetAction() {
		// Shares ID with the constructor so the retarget action routes to this handler in the
		// active editor.
		final RetargetAction action = new RetargetAction(ID, TEXT);
		action.setImageDescriptor(ReportingCorePlugin.getImageDescriptor("MENU_ALIGN_LEFT"));
		action.setToolTipText(TEXT);
		action.setDescription(TEXT);
		return action;
	}

	public TextAlignRetargetFactory(final IWorkbenchPart part) {
		super(part, ID, TEXT, TEXT, ReportingCorePlugin.getImageDescriptor("MENU_ALIGN_LEFT"));
	}

	@Override
	protected Point computeOffset(final Rectangle rectangle, final Rectangle reference) {
		// Only the horizontal distance counts: a left edge at 40 against a reference left edge at
		// 15 gives (25, 0).
		return new Point(rectangle.getLeft().x - reference.getLeft().x, 0);
	}
}
