/*
 * Undoable command for a boolean button on its owner. execute records the selection from
 * computeSelection as the old value and the button's state as the new one, then applies the new
 * value; undo and redo reapply those recorded values.
 */
package com.syvovik.core.gui.eclipse.view.properties;

import org.eclipse.gef.commands.Command;

class SelectionCommand extends Command {
	private boolean newSelection;
	private boolean oldSelection;
	final BooleanCommandButton owner;
	private static final String commandLabel;

	static {
		// The label is built at class load, with each character XORed by a key that cycles through
		// five values by position.
		final char[] chars = "".toCharArray();
		final int length = chars.length;
		int position = 0;
		// strings of at most one character skip the first bounds check
		boolean skipCheck = length == 1;
		while (skipCheck || position < length) {
			skipCheck = false;
			final int key;
			switch (position % 5) {
			case 0: {
				key = 78;
				break;
			}
			case 1: {
				key = 53;
				break;
			}
			case 2: {
				key = 18;
				break;
			}
			case 3: {
				key = 118;
				break;
			}
			default: {
				key = 108;
				break;
			}
			}
			chars[position] = (char)(chars[position] ^ key);
			++position;
		}
		commandLabel = new String(chars).intern();
	}

	public SelectionCommand(final BooleanCommandButton owner) {
		super(SelectionCommand.commandLabel);
		this.owner = owner;
	}

	@Override
	public void execute() {
		this.oldSelection = this.owner.computeSelection();
		// Read at execute time, so the command must run while the button still shows the state to
		// apply.
		this.newSelection = this.owner.button.getSelection();
		this.owner.applySelection(this.newSelection);
	}

	@Override
	public void redo() {
		// Uses the recorded value rather than reading the button, which may have changed since.
		this.owner.applySelection(this.newSelection);
	}

	@Override
	public void undo() {
		this.owner.applySelection(this.oldSelection);
	}
}
