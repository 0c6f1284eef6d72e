/*
 * Reapplies the locale currently held by the owner's provider by passing it straight back into the
 * owner's setLocale.
 */
package com.syvovik.core.gui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class ApplySelectionAdapter extends SelectionAdapter
{
	final NumberFormatComposite owner;

	ApplySelectionAdapter(NumberFormatComposite owner)
	{
		super();
		this.owner = owner;
	}

	/** {@inheritDoc} */
	@Override
	public void widgetSelected(SelectionEvent event)
	{
		owner.setLocale(owner.provider.getLocale());
	}
}
