/*
 * Tracks edits to the owner's format name text with a dirty flag. The text is written into the
 * current style's format name when the field loses focus or Return is pressed while dirty. Empty
 * text is stored as a null value. Afterwards the clear name item is enabled only if the style's
 * name value is not null.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.StringPropertyValue;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

/**
 * Listens for keypress events, which indicate when a name has changed its label. If the text was dirty on the common control then we automatically
 * update the underlying property value.
 */
final class PdfEncodingFieldListener implements KeyListener, FocusListener, ModifyListener
{
	/**
	 * Set by modifyText and not cleared by either commit path, so only setDirty resets it.
	 */
	boolean dirty;
	final PropertiesPanel owner;
	PdfEncodingFieldListener(PropertiesPanel owner)
	{
		this.owner=owner;
		dirty=false;
	}
	
	public void setDirty(boolean dirty)
	{
		this.dirty=dirty;
	}
	
	public void modifyText(ModifyEvent e)
	{
		dirty=true;
	}
	
	public void focusGained(FocusEvent e) { }
	
	public void focusLost(FocusEvent e)
	{				
		if (dirty && owner.currentStyle!=null)
		{				
			String textValue=owner.formatNameText.getText();
			// Empty text maps to null, so clearing the field removes the format name instead of
			// storing an empty string.
			owner.currentStyle.setFormatName(new StringPropertyValue(textValue.equals("")?null:textValue));
			owner.clearNameItem.setEnabled(!owner.currentStyle.getNameValue().isNull());
		}
	}
	
	public void keyPressed(KeyEvent e)
	{
		// Only Return or keypad Return while dirty commits the text; unlike focusLost, this branch
		// does not check currentStyle for null.
		if (dirty && (e.keyCode==SWT.CR || e.keyCode==SWT.KEYPAD_CR))
		{
			String textValue=owner.formatNameText.getText();
			owner.currentStyle.setFormatName(new StringPropertyValue(textValue.equals("")?null:textValue));
			owner.clearNameItem.setEnabled(!owner.currentStyle.getNameValue().isNull());
		}
	}
	
	public void keyReleased(KeyEvent e){ }
}
