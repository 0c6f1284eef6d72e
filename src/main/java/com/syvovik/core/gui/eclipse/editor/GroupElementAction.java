/*
 * Editor action that groups the selected report elements by executing a GroupElementsCommand on
 * the part's command stack. calculateEnabled turns each selected object, whether an edit part or a
 * model element, into a ChildReportElement. It allows the action only when every object converts,
 * none sits directly in an IElementGroup, and exactly one parent container is shared. run converts
 * the selection the same way and executes the command.
 */
package com.syvovik.core.gui.eclipse.editor;

import com.syvovik.core.ActionType;
import com.syvovik.core.Messages;
import com.syvovik.core.gui.GroupElementsCommand;
import com.syvovik.core.plugin.ReportingCorePlugin;
import com.syvovik.model.structure.ChildReportElement;
import com.syvovik.model.structure.IElementGroup;
import com.syvovik.model.structure.IReportElementContainer;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.ui.IWorkbenchPart;

/**
 * Action to group the selected elements that share one parent container.
 * 
 */
public final class GroupElementAction extends SelectionAction {

	/**
	 * The class name serves as the action ID.
	 */
	public final static String ID = GroupElementAction.class.getName();
	/**
	 * Label and description come from the Messages bundle, looked up once when the class loads.
	 */
	private static final String s = Messages.getString("Group"), descr = Messages.getString("Group the selected elements");

	// strings are stored XOR-masked with a five-character key
	private static String decode(String masked) {
		char[] chars = masked.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 5) {
			case 0:
				mask = 110;
				break;
			case 1:
				mask = 106;
				break;
			case 2:
				mask = 93;
				break;
			case 3:
				mask = 81;
				break;
			default:
				mask = 63;
				break;
			}
			chars[i] = (char) (chars[i] ^ mask);
		}
		return new String(chars).intern();
	}

	public GroupElementAction(IWorkbenchPart part) {
		super(part);
		setId(ID);
		setText(s);
		setImageDescriptor(ReportingCorePlugin.getImageDescriptor(ActionType.GROUP_ELEMENT.name()));
		setDescription(descr);
		setToolTipText(descr);
	}

	@Override
	protected boolean calculateEnabled() {
		// Example: two elements in the same container give a set of size one and enable the
		// action. Elements from two containers give size two, and an empty selection gives size
		// zero; both disable it.
		final Set<IReportElementContainer> parents = new HashSet<IReportElementContainer>();
		for (final Object o : getSelectedObjects()) {
			final ChildReportElement ce = toChildReportElement(o);
			if (ce == null)
				return false;
			final IReportElementContainer parent = ce.getParent();
			// An element that is already inside a group disables the action at once.
			if (parent instanceof IElementGroup)
				return false;

			parents.add(parent);
		}
		return parents.size() == 1;
	}

	@Override
	public void run() {
		// Keeps selection order and relies on the selection having passed calculateEnabled.
		final List<ChildReportElement> children = new LinkedList<ChildReportElement>();
		for (final Object o : getSelectedObjects()) {
			final ChildReportElement ce = toChildReportElement(o);
			children.add(ce);
		}
		// Executing through the part's CommandStack makes the command undoable and redoable there.
		final CommandStack cs = (CommandStack) getWorkbenchPart().getAdapter(CommandStack.class);
		cs.execute(new GroupElementsCommand(children));
	}

	/**
	 * An EditPart is unwrapped to its model and checked again, so nested edit parts resolve; any
	 * other object gives null.
	 */
	private static ChildReportElement toChildReportElement(final Object selected) {
		if (selected instanceof ChildReportElement)
			return (ChildReportElement) selected;
		if (selected instanceof EditPart)
			return toChildReportElement((((EditPart) selected).getModel()));
		return null;
	}
}
