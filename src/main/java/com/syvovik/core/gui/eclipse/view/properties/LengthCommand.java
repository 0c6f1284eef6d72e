/*
 * Undoable command that sets a length on its owner: execute applies newLength and undo puts back
 * oldLength, both fixed at construction. GEF's default redo calls execute again, so redo reapplies
 * newLength.
 */
package com.syvovik.core.gui.eclipse.view.properties;

import com.syvovik.model.structure.Length;

import org.eclipse.gef.commands.Command;

class LengthCommand extends Command {
	protected final Length newLength;
	protected final Length oldLength;
	final LengthPropertyHost owner;
	private static final String commandLabel;

	static {
		// Builds the label at class load by XORing each character with a key chosen by its
		// position modulo 5, then interning the result.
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
				key = 110;
				break;
			}
			case 1: {
				key = 104;
				break;
			}
			case 2: {
				key = 105;
				break;
			}
			case 3: {
				key = 36;
				break;
			}
			default: {
				key = 97;
				break;
			}
			}
			chars[position] = (char)(chars[position] ^ key);
			++position;
		}
		commandLabel = new String(chars).intern();
	}

	public LengthCommand(final LengthPropertyHost owner, final Length newLength, final Length oldLength) {
		super(LengthCommand.commandLabel);
		this.owner = owner;
		this.newLength = newLength;
		this.oldLength = oldLength;
	}

	@Override
	public void execute() {
		this.owner.setLength(this.newLength);
	}

	@Override
	public void undo() {
		this.owner.setLength(this.oldLength);
	}
}
