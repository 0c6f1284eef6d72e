/*
 * Provider that hands out a new GuideEditPart on every request.
 */
package com.syvovik.core.gui;

import org.eclipse.gef.EditPart;

public class DefaultEditPartFactory implements EditPartProvider {

    @Override
    public EditPart getEditPart() {
        return new GuideEditPart();
    }

}
