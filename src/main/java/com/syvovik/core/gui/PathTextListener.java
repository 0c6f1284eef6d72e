/*
 * On each edit of the path field, rebuilds the dialog's path from the directory location, the
 * platform separator and the field text, then has the dialog update its state. For example,
 * location /tmp and text a.txt give /tmp/a.txt on Unix.
 */
package com.syvovik.core.gui;

import java.io.File;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

class PathTextListener implements ModifyListener {
	PathTextListener(FilePathDialog dlg) {
		this.owner = dlg;
	}

	final FilePathDialog owner;

	public void modifyText(ModifyEvent e) {
		this.owner.path = this.owner.directorySource.getLocation()
				+ File.separator + this.owner.pathField.getText();
		this.owner.updateState();
	}
}
