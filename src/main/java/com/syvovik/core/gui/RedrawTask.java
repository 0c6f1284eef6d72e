/*
 * Expands or collapses every section of a SectionContainer to the flag given at construction, with
 * redraw on the container's scroller suspended so the change repaints once rather than once per
 * section.
 */
package com.syvovik.core.gui;

import java.util.Iterator;

class RedrawTask implements Runnable
{
	final SectionContainer owner;
	private final boolean redraw;

	RedrawTask(SectionContainer owner, boolean redraw)
	{
		this.owner = owner;
		this.redraw = redraw;
	}

	@Override
	public void run()
	{
		owner.scroller.setRedraw(false);

		// Every element of owner.sections must be a DecoratedLabelPanel, or the cast throws.
		for (Iterator it = owner.sections.iterator(); it.hasNext();)
			((DecoratedLabelPanel) it.next()).setExpanded(redraw);

		owner.scroller.setRedraw(true);
	}
}
