package com.syvovik.core.gui.eclipse.editor;

import com.syvovik.core.plugin.ReportingCorePlugin;
import com.syvovik.model.structure.ChildReportElement;
import com.syvovik.model.structure.IReportElementContainer;

import org.eclipse.gef.commands.Command;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.actions.RetargetAction;

/**
 * Moves the selected elements to one end of their container's children (z-order: behind or in front of the others);
 * undo puts each back at its index.
 */
public abstract class ZOrderEndAction extends ChildElementSelectionAction {

	private final String label;

	protected ZOrderEndAction(final IWorkbenchPart part, final String id, final String text, final String imageKey) {
		super(part, id, text, ReportingCorePlugin.getImageDescriptor(imageKey), text);
		label = text;
	}

	/** The retarget action of the menu for an action of the given id. */
	protected static RetargetAction createRetargetAction(final String id, final String text, final String imageKey) {
		final RetargetAction action = new RetargetAction(id, text);
		action.setImageDescriptor(ReportingCorePlugin.getImageDescriptor(imageKey));
		action.setToolTipText(text);
		action.setDescription(text);
		return action;
	}

	/** The index of the end of the container the elements are moved to. */
	protected abstract int getEndIndex(IReportElementContainer container);

	@Override
	protected Command createCommand(final ChildReportElement element) {
		final IReportElementContainer container = element.getParentContainer();
		final int originalIndex = container.indexOf(element);
		return new Command(label) {
			@Override
			public void execute() {
				container.moveChild(element, getEndIndex(container));
			}

			@Override
			public void undo() {
				container.moveChild(element, originalIndex);
			}
		};
	}
}
