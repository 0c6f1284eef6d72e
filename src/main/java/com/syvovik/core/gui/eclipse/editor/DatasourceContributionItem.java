/*
 * Puts the data source combo on a toolbar: a JFace contribution item places a read-only combo, 200
 * pixels wide, inside a separator tool item. The constructor registers with the plugin's data
 * source registry. fill creates the combo, refresh loads every source with its label as both item
 * text and data key, and the modify listener is attached after that first load. Registry changes
 * call refresh again, which clears and rebuilds the items and selects the active source, with
 * updating true for the duration.
 */
package com.syvovik.core.gui.eclipse.editor;

import com.syvovik.core.plugin.ReportingCorePlugin;
import com.syvovik.model.data.IDataSource;
import com.syvovik.model.data.IDataSourceRegistry;
import com.syvovik.model.data.IDataSourceRegistryListener;

import org.eclipse.jface.action.ContributionItem;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

public class DatasourceContributionItem extends ContributionItem implements IDataSourceRegistryListener{

    final IDataSourceRegistry registry;
    /**
     * Created in fill and null until then.
     */
    Combo combo;
    // true while the combo is being refilled
    boolean updating = true;
    private static final String s = " - ";
    
    public DatasourceContributionItem() {
        registry =  ReportingCorePlugin.getDefault().getDataSourceRegistry();
        registry.addListener(this);
    }

    // strings are stored XOR-masked with a five-character key
    private static String decode(String masked) {
        char[] chars = masked.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 5) {
            case 0:
                mask = 35;
                break;
            case 1:
                mask = 82;
                break;
            case 2:
                mask = 70;
                break;
            case 3:
                mask = 125;
                break;
            default:
                mask = 61;
                break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        return new String(chars).intern();
    }

    @Override
    public void fill(ToolBar parent, int index) {
        // A SEPARATOR tool item can host a control, and its width, set below, sizes the combo on
        // the toolbar.
        ToolItem tlItem = new ToolItem(parent, SWT.SEPARATOR);
        Control c = createCombo(parent);
        tlItem.setWidth(200);
        tlItem.setControl(c);
    }
    
    private Control createCombo( Composite parent ) {
        combo = new Combo(parent, SWT.READ_ONLY);
        GridData gd_combo = new GridData(SWT.LEFT, SWT.CENTER, true, false);
        gd_combo.widthHint = 200;
        combo.setLayoutData(gd_combo);
        
        refresh();
        registerModifyListener();
        return combo;
    }

    private void registerModifyListener(){
        combo.addModifyListener(new DatasourceItemModifyListener(this));
    }
    
    public void refresh(){
        // The registry listener is added in the constructor, before fill creates the combo, so a
        // change event can arrive while combo is still null.
        if (combo == null || combo.isDisposed())
            return;
        
        updating = true;
        combo.removeAll();
        
        for(IDataSource ds : registry.getDataSources()){
            String key = label(ds);
            combo.add(key);
            // Keyed by label, so equal labels share one data entry and only the last source with
            // that label is stored.
            combo.setData(key, ds);
        }
        
        // Selects the item built from the same label; with no active source, the combo is left
        // without a selection after removeAll.
        if (registry.getActiveDataSource() != null)
            combo.setText(label(registry.getActiveDataSource()));

        updating = false;
    }

    @Override
    public void onRegistryChanged() {
        refresh();
    }

    private String label(IDataSource ds) {
        // Example: "Sales" and "Monthly" give "Sales - Monthly".
        return ds.getName() + s + ds.getDescription();
    }
    
    
}
