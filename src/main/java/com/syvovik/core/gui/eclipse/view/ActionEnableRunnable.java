/*
 * Sets the enabled flag for a checkable action's key on its target to the action's checked state,
 * inside a JFace SafeRunnable.
 */
package com.syvovik.core.gui.eclipse.view;

import org.eclipse.jface.util.SafeRunnable;

class ActionEnableRunnable extends SafeRunnable {
	final CheckableAction action;

	ActionEnableRunnable(final CheckableAction action) {
		super();
		this.action = action;
	}

	@Override
	public void run() throws Exception {
		this.action.getTarget().setEnabled(this.action.getKey(), this.action.isChecked());
	}
}
