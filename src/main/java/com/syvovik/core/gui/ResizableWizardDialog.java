package com.syvovik.core.gui;

import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Shell;

/**
 * A wizard dialog whose shell the user can resize and maximise.
 */
public class ResizableWizardDialog extends WizardDialog {

	public ResizableWizardDialog(final Shell parentShell, final IWizard wizard) {
		super(parentShell, wizard);
		setShellStyle(getShellStyle() | SWT.RESIZE | SWT.MAX);
	}
}
