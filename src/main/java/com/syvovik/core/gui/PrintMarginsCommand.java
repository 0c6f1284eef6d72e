package com.syvovik.core.gui;

import com.syvovik.model.structure.Length;
import com.syvovik.model.structure.PrintMargins;
import com.syvovik.model.structure.ReportDocument;

import org.eclipse.gef.commands.Command;

/**
 * Command to move the left print margin by a scaled delta.<br>
 * The command supports undo and redo operations.
 * 
 * @see org.eclipse.gef.commands.Command
 */
public final class PrintMarginsCommand extends Command {
	private final PrintMargins newMargins;
	private final PrintMargins oldMargins;
	private final ReportDocument document;
	private static final String commandLabel;

	/**
	 * @param report The document model to change
	 * @param theMoveDelta position change
	 * @param keyPressed The scale factor
	 */
	public PrintMarginsCommand(ReportDocument report, int theMoveDelta,
			double keyPressed) {
		super(commandLabel);
		int value = theMoveDelta;
		if (keyPressed != 1) {
			value = (int) Math.floor(theMoveDelta / keyPressed);
		}
		this.document = report;
		this.oldMargins = report.getPrintMargins();
		Length moveLeft = oldMargins.getLeft().add(value);
		this.newMargins = new PrintMargins(moveLeft, oldMargins.getTop(),
				oldMargins.getRight(), oldMargins.getBottom());
	}

	/**
	 * @see org.eclipse.gef.commands.Command#execute()
	 */
	public void execute() {
		document.setPrintMargins(this.newMargins);
	}

	/**
	 * @see org.eclipse.gef.commands.Command#undo()
	 */
	public void undo() {
		document.setPrintMargins(this.oldMargins);
	}

	static {
		int id = 0;
		char[] cs = "".toCharArray();
		if (cs.length == 1)
			cs[id] = (char) (cs[id] ^ 84);
		else
			while (id < cs.length) {
				cs[id] = (char) (cs[id] ^ "TX&sj".charAt(id % 5));
				id++;
				if (cs.length <= id) {
					break;
				}
			}
		commandLabel = new String(cs).intern();
	}
}
