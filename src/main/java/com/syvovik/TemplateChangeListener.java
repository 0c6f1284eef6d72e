/*
 * When the report template is replaced, refreshes the template editor's combo and then clears the
 * editor.
 */
package com.syvovik;

import com.syvovik.model.structure.ReportTemplate;
import com.syvovik.model.structure.ReportTemplateListenerAdapter;

class TemplateChangeListener extends ReportTemplateListenerAdapter {
	final TemplateEditor owner;

	TemplateChangeListener(TemplateEditor templateEditor) {
		owner = templateEditor;
	}

	public void onTemplateChanged(ReportTemplate newValue) {
		owner.combo.refresh();
		owner.clear();
	}
}
