/*
 * Accessibility support for a graphical edit part that keeps its owning subreport part and answers
 * every name query with the fixed accessibleName constant.
 */
package com.syvovik.core.gui;

import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.swt.accessibility.AccessibleEvent;

class AccessibleReportEditPart extends GraphicalAccessibleEditPart
{
    private static final String accessibleName = "";
    final SubreportEditPart owner;

    AccessibleReportEditPart(SubreportEditPart subreport, AbstractGraphicalEditPart part)
    {
        super(part);
        owner = subreport;
    }

    public void getName(AccessibleEvent event)
    {
        event.result = accessibleName;
    }
}
