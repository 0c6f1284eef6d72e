package com.syvovik.core.gui.eclipse.editor;

import com.syvovik.core.plugin.ReportingCorePlugin;
import com.syvovik.model.structure.ChildReportElement;
import com.syvovik.model.structure.IReportElementContainer;

import org.eclipse.gef.commands.Command;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.actions.RetargetAction;

/**
 * Puts the selected elements in front of the others in their container (z-order); the menu holds its retarget action.
 */
public final class SelectionOrderRetargetFactory extends ChildElementSelectionAction {

	public static final String ID = SelectionOrderRetargetFactory.class.getName();

	private static final String TEXT = "Bring to front";

	public static RetargetAction createRetargetAction() {
		final RetargetAction action = new RetargetAction(ID, TEXT);
		action.setImageDescriptor(ReportingCorePlugin.getImageDescriptor("BRING_TO_FRONT"));
		action.setToolTipText(TEXT);
		action.setDescription(TEXT);
		return action;
	}

	public SelectionOrderRetargetFactory(final IWorkbenchPart part) {
		super(part, ID, TEXT, ReportingCorePlugin.getImageDescriptor("BRING_TO_FRONT"), TEXT);
	}

	@Override
	protected boolean isApplicable(final ChildReportElement element) {
		final IReportElementContainer container = element.getParentContainer();
		final int index = container.indexOf(element);
		return index < container.getChildren().size() - 1;
	}

	@Override
	protected Command createCommand(final ChildReportElement element) {
		final IReportElementContainer container = element.getParentContainer();
		final int originalIndex = container.indexOf(element);
		return new Command(TEXT) {
			@Override
			public void execute() {
				container.moveChild(element, container.getChildren().size() - 1);
			}

			@Override
			public void undo() {
				container.moveChild(element, originalIndex);
			}
		};
	}
}
