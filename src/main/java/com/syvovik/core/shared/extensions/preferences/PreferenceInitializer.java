/*
 * Gives the plugin preference store its default values and pushes stored report settings into
 * JRProperties. Each configuration property first gets its own default, then the store values are
 * copied into JRProperties, and finally a class path origin default and three locale-based date
 * and time patterns are set.
 */
package com.syvovik.core.shared.extensions.preferences;

import com.syvovik.core.gui.PropertyChoiceFieldEditor;
import com.syvovik.core.plugin.ReportingCorePlugin;
import com.syvovik.model.configuration.ConfigurationProperty;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import net.sf.jasperreports.engine.util.JRProperties;

import org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer;
import org.eclipse.jface.preference.IPreferenceStore;

/**
* PreferenceInitializer for preference defaults
*/
public class PreferenceInitializer extends AbstractPreferenceInitializer {

    /**
     * Initialize default preferences.
     * @return void
     */
    public void initializeDefaultPreferences() {
        boolean f = PatternsPreferencePage.skipChecks;
        IPreferenceStore store = ReportingCorePlugin.getDefault().getPreferenceStore();

        // set property defaults
        Map<String, TreeMap<String, ConfigurationProperty>> groupMap = ConfigurationProperty.getGroups();
        for(TreeMap<String, ConfigurationProperty> tm:groupMap.values()) {
            // Every property in every group gets its own default value as its store default before
            // any stored value is read below.
            for(ConfigurationProperty cp:tm.values()) store.setDefault(cp.getKey(), cp.getDefaultValue());
        }
        // set JR CONFIG properties
        loadConfiguredProperties();
        store.setDefault(stringTable[2], PropertyChoiceFieldEditor.envKey);
        // set default date format pattern
        store.setDefault(stringTable[3], ((SimpleDateFormat)DateFormat.getDateInstance()).toPattern());
        // set default time format pattern
        store.setDefault(stringTable[1], ((SimpleDateFormat)DateFormat.getTimeInstance()).toPattern());
        // set default datetime format pattern
        store.setDefault(stringTable[0], ((SimpleDateFormat)DateFormat.getDateTimeInstance()).toPattern());
    }

    /**
     * @return void
     */
    private void loadConfiguredProperties() {
        boolean f = PatternsPreferencePage.skipChecks;
        for(TreeMap<String, ConfigurationProperty> tm:ConfigurationProperty.getGroups().values()) {
            for(ConfigurationProperty cp:tm.values()) {
                // Properties with no value and no default in the store are skipped, so their
                // current value is neither changed nor sent to JRProperties.
                if (ReportingCorePlugin.getDefault().getPreferenceStore().contains(cp.getKey())) {
                    cp.setValue(ReportingCorePlugin.getDefault().getPreferenceStore().getString(cp.getKey()));
                    JRProperties.setProperty(cp.getKey(), cp.getValue());
                }
            }
        }
        String keys = ReportingCorePlugin.getDefault().getPreferenceStore().getString(ConfigurationProperty.CUSTOM_KEYS);
        String values = ReportingCorePlugin.getDefault().getPreferenceStore().getString(ConfigurationProperty.CUSTOM_VALUES);
        // getString gives an empty string for a missing key, so without saved custom keys this
        // whole block is skipped.
        if(keys != null && !keys.equals("")) {
            ArrayList<String> ka = ConfigurationProperty.parseList(keys);
            ArrayList<String> va = ConfigurationProperty.parseList(values);
            // Keys and values are paired by position: a key list of a and b with a value list of 1
            // and 2 sets a to 1 and b to 2, and the value list needs at least as many entries as
            // the key list.
            for(int i=0;i<ka.size();i++) {
                ConfigurationProperty cp = new ConfigurationProperty();
                cp.setKey(ka.get(i));
                cp.setValue(va.get(i));
                cp.setBuiltIn(false);
                JRProperties.setProperty(cp.getKey(), cp.getValue());
            }
        }
    }

    /**
     * Keys 0, 1 and 3 are the same date-and-time, time and date keys the patterns page reads and
     * writes; key 2 holds the class path origin.
     */
    private static final String[] stringTable=new String[4];

    static {
        stringTable[0] = "dateTimeFormat";
        stringTable[1] = "timeFormat";
        stringTable[2] = "classPathOrigin";
        stringTable[3] = "dateFormat";
    }

    // XOR-decodes an embedded string
    private static String de(String s){
        char[] a=s.toCharArray();
        for(int i=0,len=a.length;i<len;i++){
            a[i]=(char)(a[i]^(i%5==0?87:i%5==1?8:i%5==2?96:i%5==3?93:126));
        }
        return new String(a).intern();
    }

}
