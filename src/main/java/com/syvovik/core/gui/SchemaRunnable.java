/*
 * Captures a shell, report template, data source and parameter map so that a later run() can pass
 * them unchanged to the owner's doFill. This lets the fill be handed over wherever a Runnable is
 * expected.
 */
package com.syvovik.core.gui;

import com.syvovik.model.data.IDataSource;
import com.syvovik.model.structure.ReportTemplate;

import java.util.Map;

import org.eclipse.swt.widgets.Shell;

class SchemaRunnable implements Runnable
{
	final BusyReportFiller owner;
	private final Shell shell;
	private final ReportTemplate template;
	private final IDataSource dataSource;
	private final Map parameters;

	SchemaRunnable(BusyReportFiller owner, Shell shell, ReportTemplate template, IDataSource dataSource, Map parameters)
	{
		this.owner = owner;
		this.shell = shell;
		this.template = template;
		this.dataSource = dataSource;
		this.parameters = parameters;
	}

	/** {@inheritDoc} */
	@Override
	public void run()
	{
		this.owner.doFill(shell, template, dataSource, parameters);
	}
}
