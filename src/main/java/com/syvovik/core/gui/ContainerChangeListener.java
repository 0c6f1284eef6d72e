/*
 * Forwards structural changes of a report element container to its edit part. Additions, removals
 * and moves each call notifyViewerOfUpdate on the owning edit part, while value changes inside an
 * element are ignored.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.IReportElementContainer;
import com.syvovik.model.structure.IReportElementContainerListener;
import com.syvovik.model.structure.ReportElement;

class ContainerChangeListener implements IReportElementContainerListener {
    final AbstractContainerElementEditPart owner;

    ContainerChangeListener(AbstractContainerElementEditPart owner) {
        this.owner = owner;
    }

    public void onElementAdded(IReportElementContainer c, ReportElement e) {
        owner.notifyViewerOfUpdate();
    }

    /**
     * Left empty so that a change inside an element triggers no viewer update; only changes to the
     * container's membership or order do.
     */
    public void onElementChanged(IReportElementContainer c, ReportElement e, int index, Object oldValue) {
    }

    public void onElementRemoved(IReportElementContainer c, ReportElement e) {
        owner.notifyViewerOfUpdate();
    }

    public void onElementMoved(IReportElementContainer c, ReportElement e) {
        owner.notifyViewerOfUpdate();
    }
}
