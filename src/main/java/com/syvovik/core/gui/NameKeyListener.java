/*
 * Lets the user confirm a name edit with either Enter key, which makes the owner panel rename its
 * font.
 */
package com.syvovik.core.gui;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;

/**
 * Handles enter key when a name is edited.
 */
class NameKeyListener extends KeyAdapter
{
	final NumericPanel owner;
	
	NameKeyListener(NumericPanel owner)
	{
		super();
		this.owner=owner;
	}
	
public void keyPressed(KeyEvent e)
{
	// Both the main and the keypad Return codes count; every other key is ignored.
	if (e.keyCode == SWT.CR || e.keyCode==SWT.KEYPAD_CR)
	{
		owner.renameFont();
	}
}
}
