/*
 * Whenever a listened-to control moves or resizes, asks the composite held by the given layout to
 * lay out again, passing true as the changed flag.
 */
package com.syvovik.core.gui;

import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.ControlListener;

class LayoutRefresher implements ControlListener {
    
    LayoutRefresher(VerticalStackLayout r) {
        host = r;
    }

    public void controlMoved(ControlEvent e) {
        host.host.layout(true);
    }

    public void controlResized(ControlEvent e) {
        host.host.layout(true);
    }

    final VerticalStackLayout host;
}
