package com.syvovik.model.structure;

/** Listener of a report template; override the method needed. */
public abstract class ReportTemplateListenerAdapter {

	/**
	 * The template changed; hands on to {@link #onTemplateChanged(ReportTemplate)}.
	 *
	 * @param structureChange whether datasets were added, removed or replaced
	 */
	public void templateChanged(final ReportTemplate template, final boolean structureChange) {
		onTemplateChanged(template);
	}

	public void onTemplateChanged(final ReportTemplate template) {
	}
}
