/*
 * Fills a report template from a data source and parameters while SWT shows a busy cursor, handing
 * the result back through the print field. fillReport clears the field, runs a SchemaRunnable
 * under BusyIndicator.showWhile, and then returns whatever the field holds.
 */
package com.syvovik.core.gui;

import com.syvovik.EditorNotifier;
import com.syvovik.core.plugin.ReportingCorePlugin;
import com.syvovik.model.data.IDataSource;
import com.syvovik.model.structure.ReportTemplate;

import java.util.Map;

import net.sf.jasperreports.engine.JasperPrint;

import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.widgets.Shell;

public final class BusyReportFiller {


	private JasperPrint print;
	
	/**
	 * Synchronized because every call on an instance shares the print field.
	 */
	public synchronized JasperPrint fillReport(final ReportTemplate model, final IDataSource ds, final Map<String, java.lang.Object> params) {
		final Shell shell = ReportingCorePlugin.getShell();
		// Reset so that a print left over from an earlier call is not returned when this run
		// stores nothing.
		print = null;
		BusyIndicator.showWhile(shell.getDisplay(), new SchemaRunnable(this, shell,model, ds, params));
		return print;



	}
	final void doFill(final Shell shell,final ReportTemplate model, final IDataSource ds, final Map<String, java.lang.Object> params) {

			try {
				EditorNotifier.notifyEditors();
			} catch (IllegalStateException refused) {
				return; // no licence: the user was told, nothing is filled and no print is given
			}

			// Only reached once the editors have been notified without an IllegalStateException.
			print = ReportEngine.fillTemplate(model, ds, params);


	}


}
