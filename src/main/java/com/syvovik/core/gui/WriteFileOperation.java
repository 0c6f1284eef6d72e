/*
 * Runs the wizard's file writing inside a progress operation. Any exception from the write is
 * wrapped in the InvocationTargetException that IRunnableWithProgress declares, so the runner can
 * report it.
 */
package com.syvovik.core.gui;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;

/**
 * Writes the contents of a new report file under the wizard's progress monitor.
 */
class WriteFileOperation implements IRunnableWithProgress {

	final JasperNewFileWizard owner;
	private final IFile file;

	WriteFileOperation(final JasperNewFileWizard owner, final IFile file) {
		this.owner = owner;
		this.file = file;
	}

	@Override
	public void run(final IProgressMonitor monitor) throws InvocationTargetException {
		try {
			owner.writeFileContents(file, monitor);
		} catch (final Exception e) {
			throw new InvocationTargetException(e);
		} finally {
			// The monitor is closed whether the write succeeds or fails.
			monitor.done();
		}
	}
}
