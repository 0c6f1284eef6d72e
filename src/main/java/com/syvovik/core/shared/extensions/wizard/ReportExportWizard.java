/*
 * Export wizard with a single ReportExportPage, added in addPages, which must run before
 * performFinish reads the page. On finish it takes the file path and extension from that page. It
 * asks before replacing an existing file, then passes the template, path and extension to the
 * plug-in's export manager.
 */
package com.syvovik.core.shared.extensions.wizard;

import com.syvovik.core.Messages;
import com.syvovik.core.gui.ColorUtil;
import com.syvovik.core.gui.DebugFlags;
import com.syvovik.core.gui.ReportExportPage;
import com.syvovik.core.plugin.ReportingCorePlugin;
import com.syvovik.model.structure.ReportTemplate;

import java.io.File;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.IExportWizard;
import org.eclipse.ui.IWorkbench;

/**
 * Exports a report to a target
 *
 */
public class ReportExportWizard
	extends Wizard
	implements IExportWizard
{
	/**
	 * Read once, when the wizard is constructed, so a template that becomes current later is not
	 * the one exported.
	 */
	private ReportTemplate template=ColorUtil.getCurrentTemplate();
private ReportExportPage exportPage;
private final static java.lang.String  overwriteMessage   = "The file exists and will be replaced: ";

public ReportExportWizard()
{
	;
}
public boolean performFinish()
{
	int count = UniversalReportWizard.creationCount;
	final String path=exportPage.getFilePath();
	final String extension=exportPage.getExtension();
	// The overwrite prompt is skipped when the page reports an open request. Cancelling it returns
	// false, which leaves the wizard open.
	if (!exportPage.isOpenRequested()&&new File(path).exists())
	{
		if (!MessageDialog.openConfirm(getShell(), "", Messages.getString( overwriteMessage )+path+""))return false;
	}
	
	ReportingCorePlugin.getDefault().getExportManager().show(template ,path,extension);
	
	if(DebugFlags.enabled) { count++; UniversalReportWizard.creationCount=count; }
	return true;
}
public void addPages()
{
	exportPage=new ReportExportPage() ;
	addPage(exportPage);
	
}
public void init(final IWorkbench workbench,final IStructuredSelection selection)
{

}
}
