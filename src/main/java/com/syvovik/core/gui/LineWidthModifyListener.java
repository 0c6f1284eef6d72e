/*
 * Pushes the line-width spinner's value into the model as its span count and repaints the border
 * preview on each edit.
 */
package com.syvovik.core.gui;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

class LineWidthModifyListener implements ModifyListener
{
    final ReportFieldsPage owner;

    LineWidthModifyListener(ReportFieldsPage page)
    {
        owner = page;
    }

    public void modifyText(ModifyEvent evt)
    {
        owner.model.setSpanCount(owner.lineWidthSpinner.getSelection());
        owner.borderPreview.redraw();
    }
}
