package com.syvovik.core.gui;

import java.beans.PropertyChangeListener;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.widgets.Shell;

/**
 * A dialog whose controls show a bean's properties: it refreshes them on each property change of the bean, except
 * while it writes a change itself ({@link #refreshSuppressed}).
 */
public abstract class PropertyBoundDialog extends Dialog {

	/** Set while the dialog changes the bean, so that its own change does not refresh the controls. */
	boolean refreshSuppressed;

	/** The listener to register on the bean. */
	protected final PropertyChangeListener propertyListener = new BoundDialogRefreshListener(this);

	/**
	 * Subclasses register propertyListener on their bean themselves; this class never adds or
	 * removes it.
	 */
	protected PropertyBoundDialog(final Shell parentShell) {
		super(parentShell);
	}

	/** Shows the bean's current values in the controls. */
	protected abstract void refresh();
}
