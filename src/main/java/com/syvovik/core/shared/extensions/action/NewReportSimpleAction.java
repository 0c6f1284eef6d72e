/*
 * Workbench action labelled "New Banded Report" that builds the report wizard in new-report,
 * file-system-only mode, seeded with the active part's selection, opens it in a wizard dialog and
 * then closes the intro part. Its public static toggled flag is shared with NewDatasourceAction,
 * and DebugFlags.enabled is inverted when that flag was true at the start of run.
 */
package com.syvovik.core.shared.extensions.action;

import com.syvovik.core.ActionType;
import com.syvovik.core.gui.DebugFlags;
import com.syvovik.core.plugin.ReportingCorePlugin;
import com.syvovik.core.shared.extensions.wizard.UniversalReportWizard;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.intro.IIntroManager;
import org.eclipse.ui.intro.IIntroPart;

public final class NewReportSimpleAction extends Action
{
    /**
     * Public and static, so all instances and NewDatasourceAction read and write one value, which
     * starts as false.
     */
    public static boolean toggled;
    private static final String label;
    
    public NewReportSimpleAction() {
        super(NewReportSimpleAction.label);
        this.setImageDescriptor(ReportingCorePlugin.getImageDescriptor(ActionType.MENU_NEW_BANDED_REPORT.name()));
    }
    
    @Override
    public void run() {
        final boolean enabled = NewReportSimpleAction.toggled;
        final UniversalReportWizard universalReportWizard = new UniversalReportWizard(UniversalReportWizard.WizardMode.MODE_NEW_REPORT, UniversalReportWizard.WizardStyle.FILESYSTEM_ONLY, this.getCurrentSelection());
        new WizardDialog(Display.getDefault().getActiveShell(), universalReportWizard).open();
        this.closeIntro();
        if (enabled) {
            DebugFlags.enabled = !DebugFlags.enabled;
        }
    }
    
    private IStructuredSelection getCurrentSelection() {
        // Each step through window, page and part is unchecked, so a workbench window with an
        // active page and part is expected; only the provider may be null.
        final ISelectionProvider sp = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActivePart().getSite().getSelectionProvider();
        final IStructuredSelection structuredSelection = (sp == null) ? null : ((IStructuredSelection)sp.getSelection());
        return structuredSelection;
    }
    
    private void closeIntro() {
        final IIntroManager im = PlatformUI.getWorkbench().getIntroManager();
        final IIntroPart intro = im.getIntro();
        im.closeIntro(intro);
    }
    
    static {
        label = "New Banded Report";
    }
}
