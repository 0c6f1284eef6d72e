/*
 * Passes the data source chosen in the control's combo to the control's registry each time the
 * combo's text changes.
 */
package com.syvovik.core.gui.eclipse.editor;

import com.syvovik.model.data.IDataSource;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

class DatasourceControlModifyListener implements ModifyListener
{
    final DatasourceContributionControl control;

    DatasourceControlModifyListener(DatasourceContributionControl control)
    {
        this.control = control;
    }

    public void modifyText(final ModifyEvent e)
    {
        // Events that arrive while the control's updating flag is set are ignored. So is a
        // selection index of -1, which means no item is selected.
        if (!this.control.updating && this.control.combo.getSelectionIndex() >= 0)
        {
            // The IDataSource is stored as widget data, keyed by the selected item's display text.
            IDataSource item = (IDataSource) this.control.combo.getData(this.control.combo.getItem(this.control.combo.getSelectionIndex()));
            try
            {
                this.control.registry.setDataSource(item);
            } catch (Exception ex)
            {
                // A failing registry call is only printed, and the combo keeps its new text.
                ex.printStackTrace();
            }
        }
    }
}
