/*
 * Creates a workspace file through an undoable operation, then has the owning page write template
 * contents into it; an exception from either step is reported through an error dialog.
 */
package com.syvovik.core.gui;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.ui.ide.undo.CreateFileOperation;
import org.eclipse.ui.ide.undo.WorkspaceUndoUtil;

class CreateFileRunnable implements IRunnableWithProgress {

	private final ReportLocationPage owner;

	CreateFileRunnable(ReportLocationPage reportLocationPage, IFile file) {
		this.owner = reportLocationPage;
		this.file = file;
	}

	private final IFile file;

	/** @return the page that creates the file */
	static ReportLocationPage getOwner(final CreateFileRunnable runnable) {
		return runnable.owner;
	}

	@Override
	public void run(IProgressMonitor monitor) {
		CreateFileOperation op = new CreateFileOperation(file, null, null, "");
		try {
			op.execute(monitor, WorkspaceUndoUtil.getUIInfoAdapter(owner.getShell()));
			// Runs only after execute returns normally, so the template is written into a file
			// that now exists.
			owner.writeTemplateContents(file, monitor);
		} catch (Exception e) {
			// syncExec blocks until the dialog runnable has finished on the display thread.
			owner.getWizard().getContainer().getShell().getDisplay().syncExec(new ErrorDialogRunnable(this, e));
		}
	}
}
