/*
 * An undoable command that moves a document's right print margin by a drag offset, after
 * converting the offset from zoomed view units to model units; left, top and bottom are carried
 * over as they were.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.PrintMargins;
import com.syvovik.model.structure.ReportDocument;

import org.eclipse.gef.commands.Command;

public final class ChangePrintMarginsCommand extends Command {
    
	private final ReportDocument document;
	private final PrintMargins originalMargins;
	private final PrintMargins newMargins;

	public ChangePrintMarginsCommand(ReportDocument document, int offset,
			double zoomLevel) {
		super(LABEL);
		int adjustedOffset = offset;
		// Dividing by the zoom and flooring maps view pixels back to model units. For example,
		// offset 25 at zoom 2.0 gives 12, and -25 gives -13.
		if (zoomLevel != 1.0D) {
			double d = offset;
			d = Math.floor(d / zoomLevel);
			adjustedOffset = (int) d;
		}
		this.document = document;
		// Captured at construction, so undo restores the margins seen then, even if they changed
		// before execute.
		originalMargins = document.getPrintMargins();
		newMargins = new PrintMargins(originalMargins.getLeft(), originalMargins.getTop(),
				originalMargins.getRight().add(adjustedOffset), originalMargins.getBottom());
	}

	@Override
	public void execute() {
		document.setPrintMargins(newMargins);
	}

	@Override
	public void undo() {
		document.setPrintMargins(originalMargins);
	}
	
	private static final String LABEL;
	static {
		char ac[] = "".toCharArray();
		for (int i = 0; i < ac.length; i++)
			ac[i] = (char) (ac[i] ^ "V \002L\030".charAt(i % 5));
		LABEL = new String(ac).intern();
	}
}
