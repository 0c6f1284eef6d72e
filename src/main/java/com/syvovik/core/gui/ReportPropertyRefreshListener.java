/*
 * Refreshes a crosstab header figure's visuals whenever a change arrives for one of the enum
 * properties given to the constructor; the old and new values are not examined.
 */
package com.syvovik.core.gui;

import com.syvovik.model.basic.PropertyListener;

class ReportPropertyRefreshListener extends PropertyListener {
    final CrosstabHeaderFigure owner;

    /**
     * Creates an instance of ReportPropertyRefreshListener.
     */
    ReportPropertyRefreshListener(CrosstabHeaderFigure owner, Enum ... enums) {
        super(enums);
        this.owner = owner;
    }

    @Override
    public void propertyChanged(Enum<?> property, Object oldValue, Object newValue) {
        this.owner.refreshVisuals();
    }
}
