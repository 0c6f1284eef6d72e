/*
 * Forwards each paint event of the border preview canvas to the owning page's controller, handing
 * over the canvas and the event's graphics context to draw with.
 */
package com.syvovik.core.gui;

import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.widgets.Canvas;

class BorderPreviewPaintListener implements PaintListener {

    final ReportFieldsPage owner;

    BorderPreviewPaintListener(ReportFieldsPage reportFieldsPage) {
        owner = reportFieldsPage;
    }

    public void paintControl(PaintEvent paintEvent) {
        owner.controller.
        paint((Canvas) paintEvent.widget, paintEvent.gc);
    }
}
