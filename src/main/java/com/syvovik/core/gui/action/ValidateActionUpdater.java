package com.syvovik.core.gui.action;

import com.syvovik.model.structure.ReportTemplate;
import com.syvovik.model.structure.ReportTemplateListenerAdapter;

/**
 * Updates the enablement of the validate action when its template changes.
 */
class ValidateActionUpdater extends ReportTemplateListenerAdapter {

	final ValidateTemplateAction action;

	ValidateActionUpdater(final ValidateTemplateAction action) {
		this.action = action;
	}

	@Override
	public void onTemplateChanged(final ReportTemplate template) {
		action.updateEnabled();
	}
}
