package com.syvovik.core.gui;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

class TextModifyListener5 implements ModifyListener
{
    final ReportFieldsPage owner;

    TextModifyListener5(ReportFieldsPage page)
    {
        owner = page;
    }

    public void modifyText(ModifyEvent evt)
    {
        owner.model.setSpanCount(owner.lineWidthSpinner.getSelection());
        owner.borderPreview.redraw();
    }
}
