/*
 * Creation tool that opens a table wizard when its feedback is reset while an executable create
 * command exists. If the user confirms, it rebuilds the command with the wizard's report attached
 * to the request. Target feedback is shown only while the current command can execute.
 */
package com.syvovik.core.gui;

import com.syvovik.core.plugin.ReportingCorePlugin;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gef.requests.CreationFactory;
import org.eclipse.jface.wizard.WizardDialog;

public final class TableWizardCreationTool extends SnappingCreationTool
{
    public TableWizardCreationTool(CreationFactory factory)
    {
        super(factory);
    }

    private boolean hasExecutableCommand()
    {
        Command cmd = getCurrentCommand();
        if (cmd != null && cmd.canExecute())
        {
            return true;
        }
        return false;
    }

    @Override
    protected void resetFeedback()
    {
        if (hasExecutableCommand())
        {
            // The target part, location and size are read before the modal dialog opens and
            // written back afterwards, so the rebuilt command uses the values from the moment of
            // creation.
            EditPart parent = getTargetEditPart();
            CreateRequest createRequest = (CreateRequest)getTargetRequest();
            Point location = createRequest.getLocation();
            Dimension size = createRequest.getSize();
            NewTableWizard wizard = new NewTableWizard(ColorUtil.getCurrent());
            WizardDialog dialog = new WizardDialog(ReportingCorePlugin.getActiveShell(), wizard);
            dialog.create();
            // 0 is the OK return code of the dialog. On cancel, the current command is left
            // unchanged.
            if (dialog.open() == 0)
            {
                setTargetEditPart(parent);
                createRequest.setLocation(location);
                createRequest.setSize(size);
                createRequest.getExtendedData().put(CrosstabCellModel.EMPTY, wizard.getReport());
                setCurrentCommand(parent.getCommand(createRequest));
            }
        }
    }

    @Override
    protected void showTargetFeedback()
    {
        if (hasExecutableCommand())
        {
            super.showTargetFeedback();
        }
    }
}
