/*
 * Palette entry for the selection tool, labeled with entryLabel and using small and large icons
 * from the plugin; each createTool call returns a new EnterKeySelectionTool.
 */
package com.syvovik.core.gui;

import com.syvovik.core.IconKind;
import com.syvovik.core.plugin.ReportingCorePlugin;

import org.eclipse.gef.Tool;
import org.eclipse.gef.palette.ToolEntry;

public class SelectToolEntry extends ToolEntry
{
    private static final String entryLabel = "Select";

    public SelectToolEntry()
    {
        super(entryLabel, null, ReportingCorePlugin.getImageDescriptor(IconKind.SELECT16.name()),
                ReportingCorePlugin.getImageDescriptor(IconKind.SELECT24.name()));
    }

    public Tool createTool()
    {
        return new EnterKeySelectionTool();
    }

}
