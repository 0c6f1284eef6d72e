/*
 * Toggles the prompt-for-value flag of one user-declared parameter as an undoable command, shown
 * as a check-box action. getParameter decides which selection counts, and selectionChanged and
 * refresh derive both the enablement and the check mark from it. run builds a PromptCommand from
 * the negated current flag, then refreshes so that the check mark follows the change.
 */
package com.syvovik.core.gui.eclipse.view;

import com.syvovik.model.structure.IReportParameter;
import com.syvovik.model.structure.ReportTemplate;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.ui.actions.SelectionProviderAction;

/**
 * Switches whether the selected parameter is prompted for when the report is filled, through the command stack.
 * Its check mark shows the parameter's current state.
 */
public class PositionCommandAction extends SelectionProviderAction {

	private final CommandStack commandStack;

	public PositionCommandAction(final TreeViewer viewer, final ReportTemplate template,
			final CommandStack commandStack) {
		super(viewer, "Prompt for Value");
		setToolTipText("Prompt for the value of the parameter when the report is filled");
		this.commandStack = commandStack;
		refresh();
	}

	@Override
	public int getStyle() {
		// Makes the workbench show the action as a check box, which setChecked drives.
		return IAction.AS_CHECK_BOX;
	}

	private IReportParameter getParameter(final IStructuredSelection selection) {
		// Needs exactly one selected item, a parameter that is not system-defined; an empty or
		// multiple selection, or any other item, gives null.
		if (selection.size() == 1 && selection.getFirstElement() instanceof IReportParameter) {
			IReportParameter parameter = (IReportParameter) selection.getFirstElement();
			return parameter.isSystemDefined() ? null : parameter;
		}
		return null;
	}

	@Override
	public void selectionChanged(final IStructuredSelection selection) {
		IReportParameter parameter = getParameter(selection);
		setEnabled(parameter != null);
		// With no usable parameter the box is shown unchecked as well as disabled.
		setChecked(parameter != null && parameter.isForPrompting());
	}

	/** Brings the enablement and the check mark in line with the selected parameter. */
	public void refresh() {
		selectionChanged(getStructuredSelection());
	}

	@Override
	public void run() {
		IReportParameter parameter = getParameter(getStructuredSelection());
		if (parameter != null) {
			commandStack.execute(new PromptCommand(parameter, !parameter.isForPrompting(), getText()));
			// Executing the command leaves the selection as it was, so no selection event follows;
			// refresh updates the check mark to the new flag.
			refresh();
		}
	}

	/** Sets whether a parameter is prompted for. */
	static final class PromptCommand extends Command {

		private final IReportParameter parameter;

		private final boolean prompt;

		PromptCommand(final IReportParameter parameter, final boolean prompt, final String label) {
			super(label);
			this.parameter = parameter;
			this.prompt = prompt;
		}

		@Override
		public void execute() {
			parameter.setForPrompting(prompt);
		}

		@Override
		public void undo() {
			// Undo sets the opposite of prompt, which is the old flag because run always builds
			// the command from the negated current value. For example, a prompting parameter gives
			// prompt false: execute clears the flag and undo sets it again.
			parameter.setForPrompting(!prompt);
		}
	}
}
