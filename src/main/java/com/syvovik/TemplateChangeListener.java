package com.syvovik;

import com.syvovik.model.structure.ReportTemplate;
import com.syvovik.model.structure.ReportTemplateListenerAdapter;

class TemplateChangeListener extends ReportTemplateListenerAdapter {
	final TemplateEditor this$0;

	TemplateChangeListener(TemplateEditor templateEditor) {
		this$0 = templateEditor;
	}

	public void onTemplateChanged(ReportTemplate newValue) {
		this$0.combo.refresh();
		this$0.clear();
	}
}
