/*
 * Refreshes a PageAdapterType view when a report element reports a change to property 17 or 42;
 * every other property change is ignored.
 */
package com.syvovik.core.gui.eclipse.view;

import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.ReportElementListener;

/**
 * Updates view with changing
 *  report elements.
 */
class ElementChangeListener implements ReportElementListener {

	final PageAdapterType view;

	ElementChangeListener(PageAdapterType view) {
		this.view = view;
	}

	public void propertyChanged(ReportElement element, Integer property, Object value) {
		// The Integer is unboxed here, so a null property id throws a NullPointerException.
		if ( property.intValue() == 17 || property.intValue() == 42) {
			view.refresh();
		}
	}
}
