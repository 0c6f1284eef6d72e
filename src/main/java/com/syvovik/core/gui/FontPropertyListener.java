package com.syvovik.core.gui;

import com.syvovik.FontPropertyEditor;
import com.syvovik.model.basic.PropertyListener;
import com.syvovik.model.structure.IReportFont;

/**
 * Property listener that moves the font listener from the old to the new font.
 * 
 */

class FontPropertyListener extends PropertyListener {

    /**
     * Outer editor reference
     */

    final FontPropertyEditor editor;

    /**
     * Creates the listener for the given editor and properties.
     */

    FontPropertyListener(FontPropertyEditor parent, Enum... props) {
        super(props);
        this.editor = parent;
    }

    /*
     * (non-Javadoc)
     * @see com.syvovik.model.basic.PropertyListener#onPropertyChanged(java.lang.Enum, java.lang.Object, java.lang.Object)
     */
    @Override
    public void onPropertyChanged(Enum<?> property, Object oldValue, Object newValue) {

        // Connect new source

        if (newValue != null) {
            ((IReportFont) newValue).addPropertyListener(editor.fontListener);
        }

        // Disconnect old source

        if (oldValue != null) {
            ((IReportFont) oldValue).removePropertyListener(editor.fontListener);
        }
    }
}
