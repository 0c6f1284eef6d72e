/*
 * Creates a new report variable from a tree view. The action is enabled for exactly one selected
 * item that is the variables collection or a variable. Running it opens VariableDialog with the
 * template and that collection, executes the returned command and selects its identifier. When the
 * selected item is a SubdatasetVariableImpl, its data set is also passed to the dialog.
 */
package com.syvovik.core.gui.eclipse.view;

import com.syvovik.core.Messages;
import com.syvovik.core.gui.TypedIdentifierCommand;
import com.syvovik.core.gui.VariableDialog;
import com.syvovik.model.data.IDataSet;
import com.syvovik.model.structure.IdentifierCollection;
import com.syvovik.model.structure.ReportTemplate;
import com.syvovik.model.structure.Variable;
import com.syvovik.model.structure.impl.SubdatasetVariableImpl;

import org.eclipse.gef.commands.CommandStack;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.actions.SelectionProviderAction;

public class EditVariableAction extends SelectionProviderAction {

	/**
	 * Passed to every dialog that run opens; it is fixed at construction, while the collection
	 * follows the selection.
	 */
	private final ReportTemplate template;

	private final ISelectionProvider selectionProvider;

	private final CommandStack commandStack;
	
	private final static String[] LABELS = new String[]{decode(""), decode("")};

	public EditVariableAction(ISelectionProvider selectionProvider, ReportTemplate template, CommandStack commandStack) {
		super(selectionProvider, Messages.getString("New Variable..."));
		setToolTipText(Messages.getString(LABELS[0]));

		this.template = template;
		this.selectionProvider = selectionProvider;
		this.commandStack = commandStack;

		IStructuredSelection selection = (IStructuredSelection) selectionProvider.getSelection();
		setEnabled(isVariableSelection(selection));
	}

	@Override
	public void run() {
		// Stays null unless the first selected element is a SubdatasetVariableImpl, so the
		// collection node and other variables open the dialog with no data set.
		IDataSet d = null;
		if ( ((StructuredSelection)selectionProvider.getSelection()).getFirstElement() instanceof SubdatasetVariableImpl) {
			d = ((SubdatasetVariableImpl)((StructuredSelection)selectionProvider.getSelection()).getFirstElement()).getDataSet();
		}
		
		
		// The dialog receives the template, the target collection and the optional data set, and
		// it returns the command to run.
		TypedIdentifierCommand command = VariableDialog.openNewVariableDialog(template, getSelectedVariables(),d);
		commandStack.execute(command);

		if (command != null) {
			selectionProvider.setSelection(new StructuredSelection(command.getIdentifier()));
		}
	}

	public void selectionChanged(IStructuredSelection o) {
		setEnabled(isVariableSelection(o));
	}

	/**
	 * Any Variable counts, including subdataset variables, which run handles separately; two or
	 * more items disable the action.
	 */
	private boolean isVariableSelection(IStructuredSelection o) {
		if (o.size() == 1) {
			Object model = o.getFirstElement();
			if (model instanceof ReportTemplate.Variables || model instanceof Variable) {
				return true;
			}
		}

		return false;
	}

	private IdentifierCollection getSelectedVariables() {
		IStructuredSelection selection = (IStructuredSelection) selectionProvider.getSelection();
		Object o = selection.getFirstElement();
		if (o instanceof ReportTemplate.Variables) {
			return (ReportTemplate.Variables) o;
		}
		else {
			// A selected variable gives its own collection, so the dialog targets the same
			// collection as that variable.
			return ((Variable) o).getCollection();
		}
	}

	// Unmasks an obfuscated string constant
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 51;
				break;
			case 1:
				key = 34;
				break;
			case 2:
				key = 84;
				break;
			case 3:
				key = 76;
				break;
			default:
				key = 14;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
}
