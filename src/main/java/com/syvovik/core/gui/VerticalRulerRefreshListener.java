package com.syvovik.core.gui;

import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.ReportElementListener;

/**
 * Redraws the margin ruler when the report's page size or margins change (properties 26 and 30,
 * the ones the other rulers follow), and rebuilds its band parts when bands come or go (17: a band
 * deleted, its delete undone or redone).
 */
class VerticalRulerRefreshListener implements ReportElementListener {

	final VerticalRulerEditPart owner;

	VerticalRulerRefreshListener(final VerticalRulerEditPart owner) {
		this.owner = owner;
	}

	@Override
	public void propertyChanged(final ReportElement element, final Integer propertyId,
			final Object value) {
		// A null id is ignored; intValue on it would throw.
		if (propertyId != null && (propertyId.intValue() == 26 || propertyId.intValue() == 30
				|| propertyId.intValue() == ReportElement.CHILDREN)) {
			owner.refresh();
		}
	}
}
