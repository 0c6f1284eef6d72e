/*
 * Reports a failed file creation through dialogs parented on the shell of the owner's container. A
 * CoreException cause gets a status-based error dialog, and in mode 0 that is all; otherwise the
 * cause is logged and a plain message dialog follows.
 */
package com.syvovik.core.gui;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.ui.internal.ide.IDEWorkbenchPlugin;

class ErrorDialogRunnable implements Runnable {
	ErrorDialogRunnable(CreateFileRunnable owner, Exception throwable) {
		this.owner = owner;
		this.error = throwable;
	}

	@Override
	public void run() {
		if (this.error.getCause() instanceof CoreException) {
			ErrorDialog
					.openError(CreateFileRunnable
							.getOwner(this.owner).getContainer()
							.getShell(), "", null,
							((CoreException) this.error.getCause()).getStatus());
			// With any other mode the CoreException case falls through, so the user sees both the
			// status dialog and the message dialog.
			if (DialogState.mode == 0) {
				return;
			}
		}
		IDEWorkbenchPlugin.log(this.getClass(),
				text,
				this.error.getCause());
		// This dialog also shows for any cause that is not a CoreException, with the cause's
		// message bound into the text.
		MessageDialog
				.openError(
						CreateFileRunnable.getOwner(this.owner)
								.getContainer().getShell(),
						"",
						NLS.bind(
								"",
								this.error.getCause().getMessage()));
	}

	final CreateFileRunnable owner;
	private final Exception error;

	private static final String text;

	// XOR-decodes the text constant
	static {
		char[] c = "".toCharArray(); //$NON-NLS-1$
		for (int i = 0; i < c.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 24;
				break;
			case 1:
				key = 51;
				break;
			case 2:
				key = 17;
				break;
			case 3:
				key = 19;
				break;
			default:
				key = 54;
			}
			c[i] ^= key;
		}
		text = new String(c).intern();
	}
}
