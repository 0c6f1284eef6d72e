/*
 * Supplies the bring-forward action for child report elements, together with a matching retarget
 * action. createAction builds a RetargetAction with the same ID, label, image and tooltip that the
 * constructor passes to the concrete action. isApplicable accepts only elements that are not last
 * among their parent's children, and createCommand wraps the chosen element in a
 * MoveChildElementCommand.
 */
package com.syvovik.core.gui.eclipse.editor;

import com.syvovik.core.ActionType;
import com.syvovik.core.MessageKey;
import com.syvovik.core.gui.MoveChildElementCommand;
import com.syvovik.core.plugin.ReportingCorePlugin;
import com.syvovik.model.structure.ChildReportElement;

import org.eclipse.gef.commands.Command;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.actions.RetargetAction;

/**
 * Retarget move element forward.
 * 
 */
public class MoveForwardAction extends ChildElementSelectionAction {

	/**
	 * Shared by the retarget action and the concrete action.
	 */
	public final static String ID = MoveForwardAction.class.getName();
	/**
	 * A plain label, not a message lookup like the tooltip.
	 */
	private static final String s = "Bring Forward";

	// strings are stored XOR-masked with a five-character key
	private static String decode(String masked) {
		char[] chars = masked.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 5) {
			case 0:
				mask = 55;
				break;
			case 1:
				mask = 84;
				break;
			case 2:
				mask = 23;
				break;
			case 3:
				mask = 84;
				break;
			default:
				mask = 21;
				break;
			}
			chars[i] = (char) (chars[i] ^ mask);
		}
		return new String(chars).intern();
	}

	public static RetargetAction createAction() {
		// A retarget action has no handler of its own; it runs whatever handler the active part
		// registers under ID.
		final RetargetAction action = new RetargetAction(ID, s);
		action.setImageDescriptor(moveForwardImageDescriptor());
		action.setToolTipText(MessageKey.MOVE_FORWARD_TOOLTIP.getMessage());
		action.setDescription(MessageKey.MOVE_FORWARD_TOOLTIP.getMessage());
		return action;
	}

	private static ImageDescriptor moveForwardImageDescriptor() {
		return ReportingCorePlugin.getImageDescriptor(ActionType.MOVE_FORWARD.name());
	}

	/**
	 * Class constructor
	 * 
	 * @param part
	 *            the workbench part the action belongs to
	 */
	public MoveForwardAction(IWorkbenchPart part) {
		super(part, ID, s, moveForwardImageDescriptor(), MessageKey.MOVE_FORWARD_TOOLTIP.getMessage());
	}

	@Override
	protected boolean isApplicable(ChildReportElement el) {
		// Example: children [a, b, c] give size 3 and a limit of 2, so a and b (indexes 0 and 1)
		// qualify, while c at index 2 is already last and does not.
		if (el.getParent().indexOf(el) < el.getParent().getChildren().size() - 1)
			return true;
		return false;
	}

	@Override
	protected Command createCommand(ChildReportElement el) {
		return new MoveChildElementCommand(el);
	}

}
