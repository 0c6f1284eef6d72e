package com.syvovik.core.gui;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.widgets.Composite;

/**
 * Template Class for other Wizard Pages. Pages need a createControl
 * implementation.
 * 
 */
public class BaseWizardPage extends WizardPage {

  protected BaseWizardPage(final String pageName) {
    super(pageName);
  }
  
  /** {@inheritDoc} */
  public void createControl(
      @SuppressWarnings("unused") final Composite parent) {
    
    // implement this!
  }
}
