/*
 * Undoable command for a combo's text on its owner. execute records computeText as the old text
 * and the combo's current text as the new one, then applies the new text; undo and redo reapply
 * those recorded strings.
 */
package com.syvovik.core.gui.eclipse.view.properties;

import org.eclipse.gef.commands.Command;

class TextCommand extends Command {
	private String newText;
	private String oldText;
	final ComboCommandBinding owner;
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
				key = 50;
				break;
			}
			case 1: {
				key = 93;
				break;
			}
			case 2: {
				key = 20;
				break;
			}
			case 3: {
				key = 21;
				break;
			}
			default: {
				key = 75;
				break;
			}
			}
			chars[position] = (char)(chars[position] ^ key);
			++position;
		}
		commandLabel = new String(chars).intern();
	}

	public TextCommand(final ComboCommandBinding owner) {
		super(TextCommand.commandLabel);
		this.owner = owner;
	}

	@Override
	public void execute() {
		this.oldText = this.owner.computeText();
		// Read when the command executes, so it must run while the combo still holds the text to
		// apply.
		this.newText = this.owner.combo.getText();
		this.owner.applyText(this.newText);
	}

	@Override
	public void undo() {
		this.owner.applyText(this.oldText);
	}

	@Override
	public void redo() {
		// Reapplies the recorded text instead of reading the combo again, which may have been
		// edited since.
		this.owner.applyText(this.newText);
	}
}
