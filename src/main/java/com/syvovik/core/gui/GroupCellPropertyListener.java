/*
 * When any of the given properties fires, refreshes the owning group-total part only if its group
 * cell model is currently visible. The old and new values are not consulted.
 */
package com.syvovik.core.gui;

import com.syvovik.model.basic.PropertyListener;
import com.syvovik.model.structure.crosstab.ICrosstabGroupCell;

class GroupCellPropertyListener extends PropertyListener {

	final CrosstabGroupTotalEditPart owner;

	@SuppressWarnings("rawtypes")
	GroupCellPropertyListener(CrosstabGroupTotalEditPart object,
			Enum... properties) {
		super(properties);
		this.owner = object;
	}

	@Override
	public void propertyChanged(Enum<?> name, Object oldValue,
			Object newValue) {
		ICrosstabGroupCell gc = (ICrosstabGroupCell) owner
				.getReportModel();
		if (gc.isVisible()) {
			owner.refreshVisuals();
		}
	}
}
