package com.syvovik.core.gui;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

/**
 * A page of the crosstab wizard. The crosstab settings hold no values yet, so the page shows no
 * controls and is complete from the start.
 */
public class CrosstabOptionsPage extends WizardPage {

	public CrosstabOptionsPage(final String pageName) {
		super(pageName);
		setTitle(pageName);
		setPageComplete(true);
	}

	@Override
	public void createControl(final Composite parent) {
		final Composite container = new Composite(parent, SWT.NONE);
		container.setLayout(new GridLayout());
		setControl(container);
	}
}
