/*
 * Refreshes the tree under a band ruler's parent when a report element reports a change to
 * property 50. Other properties, and rulers without a parent, are ignored.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.ReportElementListener;

import org.eclipse.gef.EditPart;

class ReportElementPropertyListener implements ReportElementListener {
    final BandRulerEditPart owner;

    ReportElementPropertyListener(BandRulerEditPart owner) {
        this.owner = owner;
    }

    public void propertyChanged(ReportElement element, Integer constant, Object value) {
        EditPart parent = owner.getParent();
        if (parent != null && constant.intValue() == 50) {
            UsageCounter.refreshTree(parent);
        }
    }
}
