package com.syvovik.core.gui.eclipse.view.properties;

import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;

/**
 * Table viewer with a check box in front of each row.
 */
public class FontContentProvider extends CheckboxTableViewer {

	public FontContentProvider(final Table table) {
		super(table);
	}

	/**
	 * Creates the viewer on a new check-box table.
	 */
	public static FontContentProvider create(final Composite parent, final int style) {
		return new FontContentProvider(new Table(parent, SWT.CHECK | style));
	}
}
