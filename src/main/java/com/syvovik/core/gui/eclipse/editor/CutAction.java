/*
 * Implements cut as a copy that also gathers a delete command for each copied edit part. run opens
 * a compound command, lets the inherited copy pass run, then executes everything gathered on the
 * part's command stack as one step, and finally clears the field.
 */
package com.syvovik.core.gui.eclipse.editor;

import com.syvovik.core.Messages;

import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.requests.GroupRequest;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionFactory;

/**
 * Action für Cut.
 */
public final class CutAction extends CopyElementAction {

	private CompoundCommand command;

	/** Kodierte Schluessel: Text, Bild und Request-Typ. */
	private static final String[] KEYS = { "Cut", "IMG_TOOL_CUT", "delete" };

	public CutAction(IWorkbenchPart part) {
		super(part);
		setId(ActionFactory.CUT.getId());
		setImageDescriptor(PlatformUI.getWorkbench().getSharedImages()
				.getImageDescriptor(KEYS[1]));
		setText(Messages.getString(KEYS[0]));
	}

	@Override
	protected MovableCopyCommand createCopyCommand(GraphicalEditPart editPart) {
		// Relies on command being non-null, which holds only between its creation and its reset in
		// run. The request type is the third entry of KEYS.
		command.add(editPart.getCommand(new GroupRequest(KEYS[2])));
		return super.createCopyCommand(editPart);
	}

	public void run() {
		// Created before super.run so that the copy pass has a compound command to add to.
		command = new CompoundCommand(Messages.getString(KEYS[0]));
		super.run();
		CommandStack stack = (CommandStack) getWorkbenchPart().getAdapter(
				CommandStack.class);
		stack.execute(command);
		command = null;
	}

	/** Entschluesselt eine XOR-kodierte Zeichenkette. */
	private static String decode(String encoded) {
		// Each character is XORed with a key chosen by its index modulo 5; for example, index 5
		// reuses the case 0 key. The result is interned.
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 106;
				break;
			case 1:
				key = 89;
				break;
			case 2:
				key = 55;
				break;
			case 3:
				key = 57;
				break;
			default:
				key = 98;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
}
