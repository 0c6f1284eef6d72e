/*
 * Gives a chart edit part the fixed accessible name "Chart"; all other accessible behaviour comes
 * from the superclass, built on the host part.
 */
package com.syvovik.core.gui;

import org.eclipse.swt.accessibility.AccessibleEvent;

/**
 * Accessibility of a chart edit part.
 */
class ReportAccessibleEditPart extends GraphicalAccessibleEditPart {

	private static final String NAME = "Chart";

	final ChartEditPart owner;

	ReportAccessibleEditPart(final ChartEditPart owner, final ChartEditPart host) {
		super(host);
		this.owner = owner;
	}

	@Override
	public void getName(final AccessibleEvent e) {
		e.result = NAME;
	}
}
