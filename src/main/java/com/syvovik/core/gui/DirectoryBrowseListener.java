/*
 * Lets the user pick a directory and hands the trimmed, non-blank path to the owning
 * PropertyTable's saveProperties.
 */
package com.syvovik.core.gui;

import com.syvovik.core.Messages;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.DirectoryDialog;

class DirectoryBrowseListener extends SelectionAdapter {
	
	final PropertyTable owner;
	
	DirectoryBrowseListener(PropertyTable owner) {
		this.owner=owner;
	}
	
	private static final String messageKey;
	
	// XOR-decoded at class load
	static {
		char[] chars="".toCharArray();
		for (int i=0; i<chars.length; i++) {
			int key;
			switch (i%5) {
			case 0:
				key=52;
				break;
			case 1:
				key=96;
				break;
			case 2:
				key=28;
				break;
			case 3:
				key=33;
				break;
			default:
				key=116;
				break;
			}
			chars[i]=(char) (chars[i]^key);
		}
		messageKey=new String(chars).intern();
	}
	
	/**
	 * open() blocks until the sheet dialog closes and returns null on cancel. In that case, or
	 * when only whitespace was chosen, nothing is saved. A choice of " reports " is passed on as
	 * "reports".
	 */
	@Override
	public void widgetSelected(SelectionEvent e) {
        DirectoryDialog dialog=new DirectoryDialog(owner.getShell(),SWT.SHEET);
		dialog.setMessage(Messages.getString(messageKey));
		String directory=dialog.open();
		if (directory!=null) {
			directory=directory.trim();
			if (directory.length()!=0) {
				owner.saveProperties(directory);
			}
		}
	}
	
}
