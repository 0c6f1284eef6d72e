/*
 * Base dialog for query wizards; it only passes the parent shell to the JFace Dialog constructor.
 */
package com.syvovik.core.shared.datasource;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.widgets.Shell;

public abstract class AbstractQueryWizard extends Dialog {

	protected AbstractQueryWizard(final Shell parentShell) {
		super(parentShell);
	}
}
