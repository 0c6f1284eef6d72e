/*
 * Changes the value class of one user-declared parameter through its definition dialog while
 * keeping the change undoable. run opens the dialog on the parameter itself, reads the class the
 * dialog left there and puts the old class back. Only then does it apply the new class through a
 * ClassCommand on the command stack, refreshing the parameter's tree item afterwards. Enablement
 * follows the same single-parameter rule as getParameter.
 */
package com.syvovik.core.gui.eclipse.view;

import com.syvovik.core.shared.ui.ParameterDefinitionDialog;
import com.syvovik.model.structure.IReportParameter;
import com.syvovik.model.structure.ReportTemplate;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.actions.SelectionProviderAction;

/**
 * Opens the definition of the selected parameter to change its class; the change goes through the command stack
 * (a cancelled dialog leaves the parameter as it was).
 */
public class SizeCommandAction extends SelectionProviderAction {

	private final TreeViewer viewer;

	private final CommandStack commandStack;

	public SizeCommandAction(final TreeViewer viewer, final ReportTemplate template, final CommandStack commandStack) {
		super(viewer, "Edit Parameter...");
		setToolTipText("Change the class of the parameter");
		this.viewer = viewer;
		this.commandStack = commandStack;
		refresh();
	}

	private IReportParameter getParameter(final IStructuredSelection selection) {
		// Needs exactly one selected item that is a parameter and not system-defined; otherwise
		// null, which disables the action.
		if (selection.size() == 1 && selection.getFirstElement() instanceof IReportParameter) {
			IReportParameter parameter = (IReportParameter) selection.getFirstElement();
			return parameter.isSystemDefined() ? null : parameter;
		}
		return null;
	}

	@Override
	public void selectionChanged(final IStructuredSelection selection) {
		setEnabled(getParameter(selection) != null);
	}

	/** Brings the enablement in line with the selection. */
	public void refresh() {
		selectionChanged(getStructuredSelection());
	}

	@Override
	public void run() {
		IReportParameter parameter = getParameter(getStructuredSelection());
		if (parameter == null) {
			return;
		}
		// The dialog writes into the parameter directly, so the old class is saved first and
		// restored right after the dialog closes. The parameter then holds the old class whichever
		// button was pressed, and only the command applies the new one, which makes it undoable.
		String oldClass = parameter.getValueClassName();
		ParameterDefinitionDialog dialog = new ParameterDefinitionDialog(viewer.getControl().getShell(), parameter);
		int result = dialog.open();
		String newClass = parameter.getValueClassName();
		parameter.setValueClassName(oldClass);
		// No command is made for a cancelled dialog, a null class or an unchanged class, as when
		// OK is pressed with the class left as it was.
		if (result == Window.OK && newClass != null && !newClass.equals(oldClass)) {
			commandStack.execute(new ClassCommand(parameter, oldClass, newClass, getText()));
			// The parameter's tree item is refreshed so that it is drawn from the new class.
			viewer.refresh(parameter);
		}
	}

	/** Sets the class of a parameter. */
	static final class ClassCommand extends Command {

		private final IReportParameter parameter;

		private final String oldClass;

		private final String newClass;

		ClassCommand(final IReportParameter parameter, final String oldClass, final String newClass,
				final String label) {
			super(label);
			this.parameter = parameter;
			this.oldClass = oldClass;
			this.newClass = newClass;
		}

		@Override
		public void execute() {
			parameter.setValueClassName(newClass);
		}

		@Override
		public void undo() {
			parameter.setValueClassName(oldClass);
		}
	}
}
