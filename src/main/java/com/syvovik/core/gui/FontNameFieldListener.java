/*
 * Listens to a format combo and a format list viewer and writes the chosen text into the current
 * style's pattern. It also keeps the reset item enabled only while a pattern is set.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.StringPropertyValue;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Combo;

final class FontNameFieldListener implements ISelectionChangedListener,
		KeyListener, FocusListener, ModifyListener
{

	final PropertiesPanel owner;
	private final Combo combo;
	/**
	 * Set by any text edit. Focus loss and the Enter key commit only after an edit, and only
	 * setModified clears the flag.
	 */
	boolean modified;

	FontNameFieldListener(PropertiesPanel styleDialog, Combo combo)
	{
		owner = styleDialog;
		this.combo = combo;

		modified = false;
	}

	public void setModified(boolean modified)
	{
		this.modified = modified;
	}

	public void modifyText(ModifyEvent e)
	{
		modified = true;
	}

	public void focusGained(FocusEvent e)
	{}

	/**
	 * Focus loss commits a typed pattern only when a style is being edited.
	 */
	public void focusLost(FocusEvent e)
	{
		if (!modified)
		{
			return;
		}

		if (owner.currentStyle != null)
		{
			String text = combo.getText();
			owner.currentStyle.setPattern(new StringPropertyValue(
					((text.trim().equals("")) ? null : text)));
			// A null pattern disables the reset item, since there is nothing to reset.
			owner.resetFormatItem.setEnabled(!owner.currentStyle.getPattern()
					.isNull());
		}
	}

	public void keyPressed(KeyEvent e)
	{
		if (!modified)
		{
			return;
		}

		// Only the main and keypad Enter keys commit the pattern, so other keys just keep editing.
		if ((e.keyCode == SWT.CR) || (e.keyCode == SWT.KEYPAD_CR))
		{
			String text = combo.getText();
			owner.currentStyle.setPattern(new StringPropertyValue(
					((text.trim().equals("")) ? null : text)));
			owner.resetFormatItem.setEnabled(!owner.currentStyle.getPattern()
					.isNull());
		}
	}

	public void keyReleased(KeyEvent e)
	{}

	public void selectionChanged(SelectionChangedEvent event)
	{
		// A list pick takes its value from the format viewer's first selected element, not from
		// the combo text, and applies it even when no text was typed.
		String format = (String) ((StructuredSelection) owner.formatViewer
				.getSelection()).getFirstElement();
		owner.currentStyle.setPattern(new StringPropertyValue(format));
		owner.resetFormatItem.setEnabled(!owner.currentStyle.getPattern()
				.isNull());
	}
}
