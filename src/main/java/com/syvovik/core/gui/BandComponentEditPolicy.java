/*
 * Supplies the delete command for a band. The host's model is cast to a Band, and removing it
 * becomes one compound command.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.Band;
import com.syvovik.model.structure.MovableReportElement;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.editpolicies.ComponentEditPolicy;
import org.eclipse.gef.requests.GroupRequest;

public class BandComponentEditPolicy extends ComponentEditPolicy {
	private static final String commandLabel;

	static {
		// Decode the obfuscated string constant.
		final char[] chars = "".toCharArray();
		for (int i = 0; i < chars.length; i++) {
			final int key;
			switch (i % 5) {
			case 0:
				key = 44;
				break;
			case 1:
				key = 13;
				break;
			case 2:
				key = 41;
				break;
			case 3:
				key = 101;
				break;
			default:
				key = 30;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		commandLabel = new String(chars).intern();
	}

	protected Command createDeleteCommand(GroupRequest deleteRequest) {
		return buildDeleteCommand((Band)getHost().getModel());
	}
	
	/**
	 * Adds a delete command for each band element that is a MovableReportElement, then removes the
	 * band itself; other elements get no command of their own. A compound command runs its parts
	 * in the order they were added and undoes them in reverse, so undo restores the band before
	 * its elements are put back.
	 */
	private Command buildDeleteCommand(final Band band) {
		CompoundCommand command = new CompoundCommand(commandLabel);
		for (final Object element : band.getElements()) {
			if (element instanceof MovableReportElement) {
				command.add(new DeleteElementCommand((MovableReportElement) element));
			}
		}
		command.add(new RemoveBandCommand(band));
		return command;
	}
	
}
