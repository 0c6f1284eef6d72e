package com.syvovik.core.gui;

import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.ReportElementListener;

/**
 * Marks the owner as dirty whenever a report element changes.
 */

class DirtyFlagListener implements ReportElementListener {

    /**
     * Owner holding the dirty flag.
     */

    final EditorState owner;

    /**
     * Creates the listener for the given owner.
     */

    DirtyFlagListener(EditorState parent) {
        this.owner = parent;
    }

    public void propertyChanged(ReportElement element, Integer reserved, Object value) {
        owner.dirty = true;
    }
}
