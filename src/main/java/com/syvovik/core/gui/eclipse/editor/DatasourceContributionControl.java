/*
 * Shows the data sources from the plugin's registry in a read-only combo contributed to the
 * workbench window, and keeps the combo in step with registry changes. Each constructor registers
 * the object as a registry listener. createControl builds the combo, fills it through refresh, and
 * only then attaches the modify listener. Every registry change calls refresh, which rebuilds all
 * items and reselects the active source while updating is true.
 */
package com.syvovik.core.gui.eclipse.editor;

import com.syvovik.core.plugin.ReportingCorePlugin;
import com.syvovik.model.data.IDataSource;
import com.syvovik.model.data.IDataSourceRegistry;
import com.syvovik.model.data.IDataSourceRegistryListener;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.menus.WorkbenchWindowControlContribution;

public class DatasourceContributionControl extends WorkbenchWindowControlContribution implements IDataSourceRegistryListener{

    /**
     * Fetched from the plugin singleton in both constructors, which also register this object with
     * it as a listener.
     */
    final IDataSourceRegistry registry;
    /**
     * Null until createControl runs.
     */
    Combo combo;
    // true while the combo is being refilled
    boolean updating = true;
    
    public DatasourceContributionControl() {
        registry =  ReportingCorePlugin.getDefault().getDataSourceRegistry();
        registry.addListener(this);
    }

    public DatasourceContributionControl(String id) {
        super(id);
        registry =  ReportingCorePlugin.getDefault().getDataSourceRegistry();
        registry.addListener(this);
    }

    private void  registerModifyListener(){
        combo.addModifyListener(new DatasourceControlModifyListener(this));
    }
    
    /**
     * Each item's text is its label, and setData stores the data source under that same string, so
     * a label can be turned back into its source. Two sources with equal labels share one key, and
     * the later one wins.
     */
    public void refresh(){
        if (combo.isDisposed())
            return;
        
        updating = true;
        combo.removeAll();
        
        for(IDataSource ds : registry.getDataSources()){
            String key = label(ds);
            combo.add(key);
            combo.setData(key, ds);
        }
        
        // label builds the selection text the same way as the items, so it matches the item added
        // above when the active source is among getDataSources().
        if (registry.getActiveDataSource() != null)
            combo.setText(label(registry.getActiveDataSource()));

        updating = false;
    }

    @Override
    public void onRegistryChanged() {
        refresh();
    }

    private static final String s = " - ";

    // strings are stored XOR-masked with a five-character key
    private static String decode(String masked) {
        char[] chars = masked.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 5) {
            case 0:
                mask = 118;
                break;
            case 1:
                mask = 42;
                break;
            case 2:
                mask = 42;
                break;
            case 3:
                mask = 91;
                break;
            default:
                mask = 68;
                break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        return new String(chars).intern();
    }

    private String label(IDataSource ds) {
        // Example: name "Sales" and description "Monthly" give "Sales - Monthly"; a null
        // description prints as "null".
        return ds.getName() + s + ds.getDescription();
    }
    
    @Override
    protected Control createControl(Composite parent) {
        // refresh comes before the listener is added, so the first fill happens with no modify
        // listener attached.
        combo = new Combo(parent, SWT.READ_ONLY);
        refresh();
        registerModifyListener();
        return combo;
    }

    
}
