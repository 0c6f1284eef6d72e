package com.syvovik.core.gui;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;

/**
 * A new selection in the page's list changes the page that follows: the wizard's buttons are
 * updated.
 */
class WizardButtonUpdater implements ISelectionChangedListener {

	final DataSourceChoicePage owner;

	WizardButtonUpdater(final DataSourceChoicePage owner) {
		this.owner = owner;
	}

	@Override
	public void selectionChanged(final SelectionChangedEvent event) {
		// updateButtons makes the container ask the current page again whether Next and Finish are
		// possible.
		owner.getWizard().getContainer().updateButtons();
	}
}
