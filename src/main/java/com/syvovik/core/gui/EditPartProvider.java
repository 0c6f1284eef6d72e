package com.syvovik.core.gui;

import org.eclipse.gef.EditPart;

/**
 * Provides an edit part.
 */
public interface EditPartProvider  {

    /**
     * Returns the edit part of this element.
     * @return an edit part
     */
    EditPart getEditPart();
}
