/*
 * Reacts to every property change on a report element in the same way, ignoring the source,
 * property id and new value. It looks up the EditPartHandler stored as a viewer property under
 * EditPartHandler.CLASS_NAME and hands it the owning editpart, so that handler must be registered
 * on the viewer before any change arrives.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.ReportElementListener;

class ElementChangeListener implements ReportElementListener {
        /**
         * Parent editpart.
         */
        final AbstractStyledElementEditPart owner;

        ElementChangeListener(final AbstractStyledElementEditPart owner) {
            this.owner = owner;
        }

        /**
         * {@inheritDoc}
         */
        public void propertyChanged(
                final ReportElement source,
                final Integer propertyId,
                final Object value) {
            ((EditPartHandler) owner.getViewer().getProperty(
                    EditPartHandler.CLASS_NAME
                )).handleEditPart(owner);
        }
    }
