package com.syvovik.core.gui;

import com.syvovik.core.plugin.PropertySetAdapter;

/**
 * Adapter for visuals refresh.
 * 
 */

class VisualsRefreshAdapter extends PropertySetAdapter {

    /**
     * Edit part to refresh.
     */

    final RulerEditPart editPart;

    /**
     * Creates the adapter for the given edit part.
     */

    VisualsRefreshAdapter(RulerEditPart parent) {
        this.editPart = parent;
    }

    /*
     * @see PropertySetAdapter#refresh()
     */

    @Override
    public void refresh() {
        editPart.refreshVisuals();
    }
}
