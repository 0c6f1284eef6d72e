/*
 * Undoable command that replaces a report document's print margins with a new set and puts the
 * previous set back on undo.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.PrintMargins;
import com.syvovik.model.structure.ReportDocument;

import org.eclipse.gef.commands.Command;

public class SetPrintMarginsCommand extends Command {

	private static final String label;

	static {
		label = decode("");
	}

	// Reverses the XOR obfuscation of the string literal.
	private static String decode(final String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 126;
				break;
			case 1:
				key = 42;
				break;
			case 2:
				key = 99;
				break;
			case 3:
				key = 20;
				break;
			default:
				key = 5;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	private final PrintMargins newMargins;
	private final PrintMargins oldMargins;
	private final ReportDocument document;

	public SetPrintMarginsCommand(final ReportDocument document, final int top,
			final int right, final int bottom, final int left) {
		// The label is fixed once at class load and passed to the Command superclass.
		super(label);

		this.document = document;

		newMargins = new PrintMargins(top, bottom, right, left);
		// The old margins are captured at construction rather than in execute, so undo restores
		// whatever the document held when the command was built.
		oldMargins = document.getPrintMargins();
	}

	@Override
	public void execute() {
		document.setPrintMargins(newMargins);
	}

	@Override
	public void undo() {
		document.setPrintMargins(oldMargins);
    }

}
