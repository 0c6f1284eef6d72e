package com.syvovik.core.gui.eclipse.view;

import com.syvovik.core.gui.DataSetCommand;
import com.syvovik.core.gui.DataSetWizard;
import com.syvovik.model.data.IDataSet;

import org.eclipse.gef.commands.CommandStack;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.actions.SelectionProviderAction;

/**
 * Opens the data-set wizard on the selected data set (DataSetWizard.createForDataSet) and puts the edited data set in
 * its place through the command stack.
 */
public class EditDataSetAction extends SelectionProviderAction {

	private final CommandStack commandStack;

	public EditDataSetAction(final ISelectionProvider provider, final CommandStack commandStack) {
		super(provider, "Edit Data Set...");
		this.commandStack = commandStack;
		selectionChanged(getStructuredSelection());
	}

	@Override
	public void selectionChanged(final IStructuredSelection selection) {
		setEnabled(selection.size() == 1 && selection.getFirstElement() instanceof IDataSet);
	}

	@Override
	public void run() {
		final DataSetCommand command = DataSetWizard.createForDataSet((IDataSet) getStructuredSelection().getFirstElement());
		if (command != null) {
			commandStack.execute(command);
		}
	}
}
