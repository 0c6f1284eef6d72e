/*
 * Expands every collapsed section of the Properties view in a single pass, with redrawing switched
 * off. It then recomputes the minimum size so the scrolled area fits the expanded sections.
 */
package com.syvovik.core.gui.action;

import com.syvovik.core.RefreshImageKey;
import com.syvovik.core.gui.DecoratedLabelPanel;
import com.syvovik.core.gui.SectionContainer;
import com.syvovik.core.plugin.ReportingCorePlugin;

import org.eclipse.jface.action.Action;

/**
 * Expands every section of the Properties view.
 */
public class ExpandSectionsAction extends Action {

	private final SectionContainer sections;

	public ExpandSectionsAction(final SectionContainer sections) {
		super("Expand All", ReportingCorePlugin.getImageDescriptor(RefreshImageKey.EXPANDED_PROPERTIES.name()));
		setToolTipText("Expand All");
		this.sections = sections;
	}

	@Override
	public void run() {
		// After the view is closed, running the action does nothing.
		if (sections.isDisposed()) {
			return;
		}
		// With redrawing off, the view does not repaint once per section.
		sections.setRedrawEnabled(false);
		try {
			for (int i = 0; i < sections.getSectionCount(); i++) {
				DecoratedLabelPanel section = sections.getSection(i);
				if (!section.isExpanded()) {
					section.setExpanded(true);
				}
			}
			// Without this call, the scrolled container would keep its old minimum size, and the
			// newly expanded content could not be scrolled into view.
			sections.updateMinSize();
		} finally {
			// Redrawing is turned back on even when expanding a section throws.
			sections.setRedrawEnabled(true);
		}
	}
}
