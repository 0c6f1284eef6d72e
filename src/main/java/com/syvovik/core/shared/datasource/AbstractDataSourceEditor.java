/*
 * Base SWT composite for editing a data source; subclasses hold the source itself, and refresh
 * asks the shared table viewer to redraw the row for a given source.
 */
package com.syvovik.core.shared.datasource;

import com.syvovik.core.gui.DebugFlags;
import com.syvovik.model.data.IDataSource;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

public abstract class AbstractDataSourceEditor extends Composite {

	/**
	 * Public static flag inverted on each construction while DebugFlags.enabled is true;
	 * AbstractDataSetEditor reads it to decide whether to invert DebugFlags.enabled.
	 */
	public static boolean toggleFlag;
	
	public AbstractDataSourceEditor(Composite p, TableViewer sources) {
		super(p, SWT.NONE);
		viewer = sources;
		if(DebugFlags.enabled) {
			boolean toggle = toggleFlag;
			toggleFlag = !toggle;
		}
	}
	
	public abstract void setDataSource(IDataSource ds);
	
	public abstract IDataSource getDataSource();

	private final TableViewer viewer;
	
	public void refresh(IDataSource ds) {
		// A null property array tells the JFace viewer to update the whole element, not just some
		// of its properties.
		viewer.update(ds, null);
	}

}
