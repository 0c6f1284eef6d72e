package com.syvovik.core.gui;

import org.eclipse.gef.ContextMenuProvider;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.ui.actions.GEFActionConstants;
import org.eclipse.jface.action.IMenuManager;

public class ReportContextMenuProvider extends ContextMenuProvider {
    private static final String groupName;

    static {
        groupName = GEFActionConstants.GROUP_REST;
    }

    public ReportContextMenuProvider(EditPartViewer viewer) {
        super(viewer);
    }

    public void buildContextMenu(IMenuManager menu) {
        GEFActionConstants.addStandardActionGroups(menu);
        // the vertical ruler's guides are made by a click in a band's part of it: its ruler takes no Create Guide
        if (((ReportRootEditPart) getViewer().getRootEditPart()).isHorizontal()) {
            menu.appendToGroup(groupName, new CreateGuideAction(getViewer()));
        }
        menu.appendToGroup(groupName, new BatchCommandAction(getViewer()));
    }
}
