/*
 * Supplies the send-backward action for child report elements, together with a matching retarget
 * action. createAction builds a RetargetAction with the same ID, label, image and tooltip that the
 * constructor passes to the concrete action. isApplicable accepts only elements that are not first
 * in their parent, and createCommand wraps the chosen element in a ChildOrderCommand.
 */
package com.syvovik.core.gui.eclipse.editor;

import com.syvovik.core.ActionType;
import com.syvovik.core.MessageKey;
import com.syvovik.core.gui.ChildOrderCommand;
import com.syvovik.core.plugin.ReportingCorePlugin;
import com.syvovik.model.structure.ChildReportElement;

import org.eclipse.gef.commands.Command;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.actions.RetargetAction;

/**
 * Retarget move element backward.
 * 
 */
public class MoveBackwardAction extends ChildElementSelectionAction {

	/**
	 * Shared by the retarget action and the concrete action.
	 */
	public final static String ID = MoveBackwardAction.class.getName();
	/**
	 * A plain label, not a message lookup like the tooltip.
	 */
	private static final String s = "Send Backward";

	// strings are stored XOR-masked with a five-character key
	private static String decode(String masked) {
		char[] chars = masked.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 5) {
			case 0:
				mask = 8;
				break;
			case 1:
				mask = 34;
				break;
			case 2:
				mask = 10;
				break;
			case 3:
				mask = 11;
				break;
			default:
				mask = 46;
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
		action.setImageDescriptor(moveBackwardImageDescriptor());
		action.setToolTipText(MessageKey.MOVE_BACKWARD_TOOLTIP.getMessage());
		action.setDescription(MessageKey.MOVE_BACKWARD_TOOLTIP.getMessage());
		return action;
	}

	private static ImageDescriptor moveBackwardImageDescriptor() {
		return ReportingCorePlugin.getImageDescriptor(ActionType.MOVE_BACKWARD.name());
	}

	/**
	 * Class constructor
	 * 
	 * @param part
	 *            the workbench part the action belongs to
	 */
	public MoveBackwardAction(IWorkbenchPart part) {
		super(part, ID, s, moveBackwardImageDescriptor(), MessageKey.MOVE_BACKWARD_TOOLTIP.getMessage());
	}

	@Override
	protected boolean isApplicable(ChildReportElement el) {
		// Example: for children [a, b, c], b at index 1 qualifies and a at index 0 does not; an
		// element its parent does not list (index -1) does not qualify either.
		if(el.getParent().indexOf(el) > 0)
			return true;
		return false;
	}

	@Override
	protected Command createCommand(ChildReportElement el) {
		return new ChildOrderCommand(el);
	}

}
