package com.syvovik.core.gui;

import org.eclipse.gef.ContextMenuProvider;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.ui.actions.GEFActionConstants;
import org.eclipse.jface.action.IMenuManager;

public class ReportContextMenuProvider extends ContextMenuProvider {
    private static final String groupName;

    // decodes the XOR-masked group name
    static {
        char[] chars = "".toCharArray();
        int pos = 0;
        while (pos < chars.length) {
            int mask;
            switch (pos % 5) {
                case 0:
                    mask = 13;
                    break;
                case 1:
                    mask = 22;
                    break;
                case 2:
                    mask = 17;
                    break;
                case 3:
                    mask = 76;
                    break;
                default:
                    mask = 17;
                    break;
            }
            chars[pos] = (char) (chars[pos] ^ mask);
            pos++;
        }
        groupName = new String(chars).intern();
    }

    public ReportContextMenuProvider(EditPartViewer viewer) {
        super(viewer);
    }

    public void buildContextMenu(IMenuManager menu) {
        GEFActionConstants.addStandardActionGroups(menu);
        menu.appendToGroup(groupName, new CreateGuideAction(getViewer()));
        menu.appendToGroup(groupName, new BatchCommandAction(getViewer()));
    }
}
