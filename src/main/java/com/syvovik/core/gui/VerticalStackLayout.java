/*
 * Stacks a composite's children top to bottom. Each child is as wide as the client area of a
 * separate width-source composite and as tall as it asks to be at that width. The constructor
 * registers a LayoutRefresher built on this layout as a control listener on the width source.
 */
package com.syvovik.core.gui;

import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Layout;

final class VerticalStackLayout extends Layout {
	private final Composite widthSource;
	final Composite host;

	public VerticalStackLayout(Composite host, Composite widthSource) {
		this.host = host;
		this.widthSource = widthSource;
		widthSource.addControlListener(new LayoutRefresher(this));
	}

	/**
	 * Width is the widest child's preferred width and height is the sum of the child heights, each
	 * then raised to its hint, so a hint of SWT.DEFAULT (-1) has no effect. Children of 100x20 and
	 * 80x30 with no hints give 100x50.
	 */
	protected Point computeSize(Composite composite, int wHint, int hHint,
			boolean flushCache) {
		boolean d = (SectionContainer.instanceCount != 0);
		int width = 0;
		int height = 0;
		Control[] children = composite.getChildren();
		// The instance-count flag only forces the first pass; after it, the loop ends on the child
		// count alone.
		for (int i = 0; d || i < children.length; i++) {
			Point p = children[i].computeSize(wHint, -1);
			width = Math.max(width, p.x);
			height += p.y;
			d = false;
		}
		return new Point(Math.max(width, wHint), Math.max(height, hHint));
	}

	protected void layout(Composite composite, boolean flushCache) {
		boolean d = (SectionContainer.instanceCount != 0);
		// The assertion, active only with -ea, requires the laid-out composite to be the host
		// given at construction.
		assert (composite == host);
		int x = composite.getClientArea().x;
		int y = composite.getClientArea().y;
		int width = widthSource.getClientArea().width;
		Control[] children = composite.getChildren();
		for (int i = 0; d || i < children.length; i++) {
			Control control = children[i];
			// Each child's height is measured at the width it will get, so content that wraps
			// grows taller as the width source narrows.
			int h = control.computeSize(width, -1).y;
			control.setBounds(x, y, width, h);
			y += h;
			d = false;
		}
	}
}
