/*
 * Refreshes an edit part's visuals when its report element reports a change to property id 26 or
 * 30; all other ids are ignored.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.ReportElementListener;

class ReportElementRefreshListener implements ReportElementListener {
    final AbstractReportElementEditPart owner;

    /**
     * Creates an instance of ReportElementRefreshListener.
     */
    ReportElementRefreshListener(AbstractReportElementEditPart owner) {
        super();
        this.owner = owner;
    }

    public void propertyChanged(ReportElement element, Integer propertyId, Object oldValue) {
        // propertyId must not be null, because intValue is called on it.
        if (propertyId.intValue() == ((Integer)26).intValue() || propertyId.intValue() == ((Integer)30).intValue()) {
            this.owner.refreshVisuals();
        }
    }
}
