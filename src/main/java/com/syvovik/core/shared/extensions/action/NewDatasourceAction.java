/*
 * Workbench action labelled "Data Sources" that opens the data source dialog on the active shell
 * and then closes the intro part. It reads the toggled flag shared with NewReportSimpleAction and
 * inverts it when DebugFlags.enabled is set.
 */
package com.syvovik.core.shared.extensions.action;

import com.syvovik.core.ActionType;
import com.syvovik.core.gui.DataSourceDialog;
import com.syvovik.core.gui.DebugFlags;
import com.syvovik.core.plugin.ReportingCorePlugin;

import org.eclipse.jface.action.Action;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.intro.IIntroManager;
import org.eclipse.ui.intro.IIntroPart;

public class NewDatasourceAction extends Action
{
    private static final String label;
    
    public NewDatasourceAction() {
        super(NewDatasourceAction.label);
        this.setImageDescriptor(ReportingCorePlugin.getImageDescriptor(ActionType.DATASOURCES.name()));
    }
    
    @Override
    public void run() {
        final boolean enabled = NewReportSimpleAction.toggled;
        // The intro is closed only after open() returns, so the dialog is shown first.
        new DataSourceDialog(Display.getCurrent().getActiveShell()).open();
        this.closeIntro();
        if (DebugFlags.enabled) {
            NewReportSimpleAction.toggled = !enabled;
        }
    }
    
    private void closeIntro() {
        final IIntroManager im = PlatformUI.getWorkbench().getIntroManager();
        final IIntroPart intro = im.getIntro();
        im.closeIntro(intro);
    }
    
    static {
        label = "Data Sources";
    }
}
