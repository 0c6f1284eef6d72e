/*
 * Refreshes a viewer when its label provider reports a change, but only if the control still
 * exists and its template is the same object that ColorUtil reports as current.
 */
package com.syvovik.core.gui.eclipse;

import com.syvovik.core.gui.ColorUtil;
import com.syvovik.model.structure.ReportTemplate;

import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.LabelProviderChangedEvent;
import org.eclipse.jface.viewers.Viewer;

final class TemplateLabelListener implements ILabelProviderListener {
	private final ReportTemplate template;
	private final Viewer viewer;

	public TemplateLabelListener(Viewer viewer, ReportTemplate cline) {
		this.viewer = viewer;
		this.template = cline;
	}

	@Override
	public void labelProviderChanged(LabelProviderChangedEvent event) {
		// Identity comparison, not equals.
		if (!viewer.getControl().isDisposed()
				&& (template == ColorUtil.currentTemplate()))
			viewer.refresh();
	}
}
