package com.syvovik.core.gui;

import org.eclipse.gef.commands.Command;

/**Moves a margin of the page by a delta (the margin handle dragged on the ruler).
 */
public final class ElementRequestCommand extends Command {

	private final AbstractReportEditor margin;
	private final int delta;

	public ElementRequestCommand(final AbstractReportEditor margin, final int delta) {
		this.margin = margin;
		this.delta = delta;
	}

	@Override
	public boolean canExecute() {
		return margin.canHandle(delta);
	}

	@Override
	public void execute() {
		margin.setLevel(delta);
	}

	@Override
	public void undo() {
		margin.setLevel(-delta);
	}
}
