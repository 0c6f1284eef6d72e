package com.syvovik.core.gui.eclipse.editor;

import com.syvovik.core.plugin.ReportingCorePlugin;
import com.syvovik.model.structure.ChildReportElement;
import com.syvovik.model.structure.IReportElementContainer;

import org.eclipse.gef.commands.Command;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.actions.RetargetAction;

/**
 * Puts the selected elements behind the others in their container (z-order); the menu holds its retarget action.
 */
public final class AlignGroupRetargetFactory extends ChildElementSelectionAction {

	public static final String ID = AlignGroupRetargetFactory.class.getName();

	private static final String TEXT = "Send to back";

	public static RetargetAction createRetargetAction() {
		final RetargetAction action = new RetargetAction(ID, TEXT);
		action.setImageDescriptor(ReportingCorePlugin.getImageDescriptor("SEND_TO_BACK"));
		action.setToolTipText(TEXT);
		action.setDescription(TEXT);
		return action;
	}

	public AlignGroupRetargetFactory(final IWorkbenchPart part) {
		super(part, ID, TEXT, ReportingCorePlugin.getImageDescriptor("SEND_TO_BACK"), TEXT);
	}

	@Override
	protected boolean isApplicable(final ChildReportElement element) {
		final IReportElementContainer container = element.getParentContainer();
		final int index = container.indexOf(element);
		return index > 0;
	}

	@Override
	protected Command createCommand(final ChildReportElement element) {
		final IReportElementContainer container = element.getParentContainer();
		final int originalIndex = container.indexOf(element);
		return new Command(TEXT) {
			@Override
			public void execute() {
				container.moveChild(element, 0);
			}

			@Override
			public void undo() {
				container.moveChild(element, originalIndex);
			}
		};
	}
}
