/*
 * Keeps the flyout palette's dock location, state and width as integers in the editor UI plugin's
 * preference store, each under its own PaletteSetting key, so any editor reading that store gets
 * the last values written.
 */
package com.syvovik.core.shared.extensions.editor;

import com.syvovik.core.gui.PaletteSetting;

import org.eclipse.gef.ui.palette.FlyoutPaletteComposite;

class PaletteFlyoutPreferences implements FlyoutPaletteComposite.FlyoutPreferences {
    final SyvoVikReportEditor editor;
    
    PaletteFlyoutPreferences(final SyvoVikReportEditor editor) {
        this.editor = editor;
    }
    
    /**
     * getInt gives the store's default, 0 unless one is registered, for a key never set.
     */
    public int getDockLocation() {
        return this.editor.uiPlugin.getPreferenceStore().getInt(PaletteSetting.PALETTE_DOCK_LOCATION.getValue());
    }
    
    public int getPaletteState() {
        return this.editor.uiPlugin.getPreferenceStore().getInt(PaletteSetting.PALETTE_STATE.getValue());
    }
    
    public int getPaletteWidth() {
        return this.editor.uiPlugin.getPreferenceStore().getInt(PaletteSetting.PALETTE_SIZE.getValue());
    }
    
    public void setDockLocation(final int location) {
        this.editor.uiPlugin.getPreferenceStore().setValue(PaletteSetting.PALETTE_DOCK_LOCATION.getValue(), location);
    }
    
    public void setPaletteState(final int state) {
        this.editor.uiPlugin.getPreferenceStore().setValue(PaletteSetting.PALETTE_STATE.getValue(), state);
    }
    
    public void setPaletteWidth(final int width) {
        this.editor.uiPlugin.getPreferenceStore().setValue(PaletteSetting.PALETTE_SIZE.getValue(), width);
    }
}
