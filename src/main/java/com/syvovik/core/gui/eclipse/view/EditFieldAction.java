/*
 * Creates a new report field from a tree view. The action is enabled when exactly one item is
 * selected and that item is the fields collection or a single field. Running it asks
 * FieldDialog.createField for a command, executes the command on the command stack and selects the
 * resulting identifier. The target collection is worked out from the current selection each time
 * and is not stored.
 */
package com.syvovik.core.gui.eclipse.view;

import com.syvovik.core.Messages;
import com.syvovik.core.gui.TypedIdentifierCommand;
import com.syvovik.core.shared.ui.FieldDialog;
import com.syvovik.model.data.IReportField;
import com.syvovik.model.structure.IdentifierCollection;
import com.syvovik.model.structure.ReportTemplate;

import org.eclipse.gef.commands.CommandStack;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.actions.SelectionProviderAction;

public class EditFieldAction extends SelectionProviderAction {

	/**
	 * Kept so that run and getSelectedCollection can read the current selection through it.
	 */
	private final ISelectionProvider selectionProvider;

	private final CommandStack commandStack;
	
	private final static String[] LABELS = new String[]{decode(""), decode("")};

    public EditFieldAction(ISelectionProvider selectionProvider, CommandStack commandStack) {
		super(selectionProvider, Messages.getString("New Field..."));
		setToolTipText(Messages.getString(LABELS[1]));

		this.selectionProvider = selectionProvider;
		this.commandStack = commandStack;

		IStructuredSelection selection = (IStructuredSelection) selectionProvider.getSelection();
		setEnabled(isEnabledFor(selection));
	}

	@Override
	public void run() {
		// getSelectedCollection runs twice, once for the owner and once as the target, and both
		// calls read the same current selection.
		TypedIdentifierCommand command = FieldDialog.createField(getSelectedCollection().getOwner(), commandStack, getSelectedCollection());
		commandStack.execute(command);

		// The identifier is selected only when createField returned a command.
		if (command != null) {
			selectionProvider.setSelection(new StructuredSelection(command.getIdentifier()));
		}
	}

	public void selectionChanged(IStructuredSelection o) {
		setEnabled(isEnabledFor(o));
	}

	private boolean isEnabledFor(IStructuredSelection o) {
		if (o.size() == 1) {
			Object model = o.getFirstElement();
			// Any IReportField counts, so a selected field leads to its own collection as the
			// target; two or more items disable the action.
			if (model instanceof ReportTemplate.Fields || model instanceof IReportField) {
				return true;
			}
		}

		return false;
	}

	private IdentifierCollection getSelectedCollection() {
		IStructuredSelection selection = (IStructuredSelection) selectionProvider.getSelection();
		Object o = selection.getFirstElement();
		if (o instanceof ReportTemplate.Fields) {
			return (ReportTemplate.Fields) o;
		}
		else {
			// Reached when a field is selected, and that field's collection becomes the target.
			return ((IReportField) o).getCollection();
		}
	}

	// Unmasks an obfuscated string constant
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 115;
				break;
			case 1:
				key = 73;
				break;
			case 2:
				key = 90;
				break;
			case 3:
				key = 66;
				break;
			default:
				key = 8;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
}
