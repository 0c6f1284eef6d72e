/*
 * Passes every property change of a report element to its ExpressionPanel, which refreshes
 * whatever the source or property was.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.ReportElementListener;

class ExpressionChangeListener implements ReportElementListener {

	final ExpressionPanel  owner;

	ExpressionChangeListener(ExpressionPanel panel) {
		owner = panel;
	}

	public void propertyChanged(ReportElement source, Integer propertyID, Object property) {
		owner.refresh();
	}
}
