package com.syvovik.core.gui;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.widgets.Composite;

/**
 * Subclass for cases when you don't want to have a control created automatically
 */
public class WizardPageBase extends WizardPage {
	
	protected WizardPageBase(String pageName) {
		super(pageName);
	}

	@Override
	public void createControl(Composite parent) {
	}

}
