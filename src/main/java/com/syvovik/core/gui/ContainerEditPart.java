/*
 * Report body edit part whose figure lays out its children with a ChildHeightLayout.
 */
package com.syvovik.core.gui;

import org.eclipse.draw2d.LayoutManager;

public final class ContainerEditPart extends ReportBodyEditPart {
	@Override
	protected LayoutManager createLayoutManager() {
		return new ChildHeightLayout();
	}
}
