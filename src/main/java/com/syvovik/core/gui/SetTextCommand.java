package com.syvovik.core.gui;

import com.syvovik.model.structure.basic.StaticText;

import org.eclipse.gef.commands.Command;

/**
 * Command to set the text contents of a StaticText.
 */
public final class SetTextCommand extends Command {
	private final StaticText text;
	private final String oldText;
	private final String newText;

	/**
	 * 
	 * @param text
	 *          The static text to change
	 * @param newText
	 *          The new text contents
	 */
	public SetTextCommand(StaticText text, String newText) {
		this.text = text;
		this.newText = newText;
		this.oldText = text.getText();
	}

	/**
	 * @see org.eclipse.gef.commands.Command#execute()
	 */
	public void execute() {
		this.text.setText(newText);
	}

	/**
	 * @see org.eclipse.gef.commands.Command#undo()
	 */
	public void undo() {
		this.text.setText(this.oldText);
	}
}
