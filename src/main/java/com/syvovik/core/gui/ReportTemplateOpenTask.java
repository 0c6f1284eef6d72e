/*
 * Captures the arguments of one buildJob call on a scheduler so that the call can run as a
 * Runnable. run forwards the shell, template and titles unchanged, on whatever thread invokes it.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ReportTemplate;

import org.eclipse.swt.widgets.Shell;

/**
 * Builds (compiles, fills and shows) the report while the busy indicator shows.
 */
class ReportTemplateOpenTask implements Runnable {

	final ReportJobScheduler owner;
	private final Shell shell;
	private final ReportTemplate template;
	private final String title;
	private final String subTitle;

	ReportTemplateOpenTask(final ReportJobScheduler owner, final Shell shell,
			final ReportTemplate template, final String title, final String subTitle) {
		this.owner = owner;
		this.shell = shell;
		this.template = template;
		this.title = title;
		this.subTitle = subTitle;
	}

	@Override
	public void run() {
		owner.buildJob(shell, template, title, subTitle);
	}
}
