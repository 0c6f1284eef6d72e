/*
 * Adds a report parameter from a tree view. The action is enabled when exactly one item is
 * selected and that item is the parameter collection or a single parameter. Running it opens
 * NewReportParameterDialog for that collection, wraps an AddParameterCommand in a
 * TypedIdentifierCommand, executes it on the given command stack and then selects the command's
 * identifier. The selection provider supplies both the enablement input and the target collection.
 */
package com.syvovik.core.gui.eclipse.view;

import com.syvovik.core.Messages;
import com.syvovik.core.gui.TypedIdentifierCommand;
import com.syvovik.core.shared.actions.AddParameterCommand;
import com.syvovik.core.shared.ui.NewReportParameterDialog;
import com.syvovik.model.structure.IReportParameter;
import com.syvovik.model.structure.ReportParameterImpl;
import com.syvovik.model.structure.ReportTemplate;

import org.eclipse.gef.commands.CommandStack;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.actions.SelectionProviderAction;

public class AddParameterAction extends SelectionProviderAction {

	private final CommandStack commandStack;

	/**
	 * Set at the start of each run and kept afterwards; it holds the collection that the last
	 * dialog and command worked on.
	 */
	private ReportTemplate.Parameters parameters;
	
	/**
	 * Label strings are read by index: 0 for the tooltip lookup and 2 as the command label.
	 */
	private final static String[] LABELS = new String[]{decode(""), decode(""), decode("")};

	public AddParameterAction(ISelectionProvider provider, CommandStack commandStack) {
		super(provider, Messages.getString("New Parameter..."));
		this.commandStack = commandStack;
		setToolTipText(Messages.getString(LABELS[0]));

		// The cast assumes the provider hands out structured selections; the initial enabled state
		// follows the same rule that selectionChanged applies later.
		IStructuredSelection selection = (IStructuredSelection) provider.getSelection();
		setEnabled(isParameterSelection(selection));
	}

	@Override
	public void run() {
		parameters = getSelectedParameters();
		NewReportParameterDialog dialog = new NewReportParameterDialog(
				Display.getDefault().getActiveShell(), parameters);
		dialog.create();

		// Cancelling returns before any command is built, so the model and the command stack are
		// left untouched.
		if ( dialog.open() == Dialog.CANCEL ) {
			return;
		}
		
		IReportParameter parameter = dialog.getParameter();
		// The outer command carries the parameter and a label, and it holds the
		// AddParameterCommand; the stack records the outer one as a single command.
		TypedIdentifierCommand command = new TypedIdentifierCommand(parameter, LABELS[2]);
		command.add(new AddParameterCommand(parameters, parameter));
		commandStack.execute(command);

		// Moves the viewer's selection to the identifier reported by the command.
		getSelectionProvider().setSelection(new StructuredSelection(command.getIdentifier()));
	}

	/**
	 * Overrides SelectionProviderAction's hook, which runs on each structured selection change
	 * from the provider.
	 */
	public void selectionChanged(IStructuredSelection o) {
		setEnabled(isParameterSelection(o));
	}

	private boolean isParameterSelection(IStructuredSelection o) {
		if (o.size() == 1) {
			Object model = o.getFirstElement();
			if (model instanceof ReportTemplate.Parameters || model instanceof ReportParameterImpl) {
				return true;
			}
		}

		return false;
	}

	private ReportTemplate.Parameters getSelectedParameters() {
		
		IStructuredSelection selection = (IStructuredSelection) getSelectionProvider().getSelection();
		Object o = selection.getFirstElement();
		if (o instanceof ReportTemplate.Parameters) {
			return (ReportTemplate.Parameters) o;
		}
		else {
			// Enablement limits the first element to the collection or a ReportParameterImpl
			// before run gets here; a parameter yields its own collection, cast to Parameters.
			return (ReportTemplate.Parameters) ((IReportParameter) o).getCollection();
		}
	}

	// Unmasks an obfuscated string constant
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 34;
				break;
			case 1:
				key = 120;
				break;
			case 2:
				key = 61;
				break;
			case 3:
				key = 109;
				break;
			default:
				key = 46;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
}
