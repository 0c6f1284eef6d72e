/*
 * Adds a row group to a crosstab. The crosstab is found either from a selected header figure or
 * from the owner of the selected group cell.
 */
package com.syvovik.core.gui.eclipse.editor;

import com.syvovik.core.ImageKey;
import com.syvovik.core.gui.CrosstabAddRowGroupCommand;
import com.syvovik.core.gui.CrosstabHeaderFigure;
import com.syvovik.core.plugin.ReportingCorePlugin;
import com.syvovik.model.structure.basic.ICrosstab;
import com.syvovik.model.structure.crosstab.ICrosstabGroupCell;

import org.eclipse.ui.IWorkbenchPart;

/**
 * Adds a row group to the crosstab of the selected row group header or header cell.
 */
public final class AddRowGroupAction extends CrosstabGroupAction<CrosstabAddRowGroupCommand> {
    public static final String ID = AddRowGroupAction.class.getName();

    public AddRowGroupAction(IWorkbenchPart workbenchpart) {
        super(workbenchpart);
        setText("Add Row Group");
        setImageDescriptor(ReportingCorePlugin.getImageDescriptor(ImageKey.BAND.name()));
        setId(ID);
    }

    @Override
    protected CrosstabAddRowGroupCommand createCommand() {
        // Only the first selected object is considered.
        final Object selected = getSelectedObjects().get(0);
        // A header figure leads to its crosstab through its report model; any other selection uses
        // the owner of the selected group cell, cast to ICrosstab.
        return new CrosstabAddRowGroupCommand(selected instanceof CrosstabHeaderFigure
                ? ((CrosstabHeaderFigure) selected).getReportModel().getCrosstab()
                : (ICrosstab) getSelectedGroupCell().getOwner());
    }

    @Override
    protected ICrosstabGroupCell.GroupType getGroupType() {
        // ROW is the group type this action reports to CrosstabGroupAction.
        return ICrosstabGroupCell.GroupType.ROW;
    }
}
