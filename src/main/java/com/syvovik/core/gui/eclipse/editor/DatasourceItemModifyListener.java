/*
 * Passes the data source chosen in the item's combo to the item's registry whenever the combo's
 * text changes. Changes made while the item is updating are skipped.
 */
package com.syvovik.core.gui.eclipse.editor;

import com.syvovik.model.data.IDataSource;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

class DatasourceItemModifyListener implements ModifyListener
{
    final DatasourceContributionItem item;

    DatasourceItemModifyListener(DatasourceContributionItem item)
    {
        this.item = item;
    }

    public void modifyText(final ModifyEvent e)
    {
        if (!this.item.updating)
        {
            // The selected item's display text is the key under which the combo's widget data
            // holds the IDataSource.
            IDataSource datasource = (IDataSource) this.item.combo.getData(this.item.combo.getItem(this.item.combo.getSelectionIndex()));
            try
            {
                this.item.registry.setDataSource(datasource);
            } catch (Exception ex)
            {
                // Exceptions from the registry are printed and swallowed, and nothing reverts the
                // combo.
                ex.printStackTrace();
            }
        }
    }
}
