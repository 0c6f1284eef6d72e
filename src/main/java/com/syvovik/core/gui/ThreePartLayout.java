/*
 * Lays out the colour cell editor in one row: the colour swatch at the left, the value label after
 * a fixed gap, and the tool bar flush with the right edge. Both the preferred size and the actual
 * layout read the three controls of the owner's edit part.
 */
package com.syvovik.core.gui;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Layout;

/**
 * Layout of the colour cell editor: the swatch, then the value text, then the tool bar at the right edge.
 */
class ThreePartLayout extends Layout {

	/**
	 * Horizontal space in pixels between the swatch and the value label.
	 */
	private static final int GAP = 6;

	final ValueEditPart owner;

	ThreePartLayout(final ValueEditPart owner, final Object unused) {
		this.owner = owner;
	}

	@Override
	protected Point computeSize(final Composite editor, final int wHint, final int hHint, final boolean force) {
		// Only when both hints are given are they returned unchanged; a single hint is ignored.
		if (wHint != SWT.DEFAULT && hHint != SWT.DEFAULT) {
			return new Point(wHint, hHint);
		}
		final Point colorSize = owner.colorLabel.computeSize(SWT.DEFAULT, SWT.DEFAULT, force);
		final Point valueSize = owner.valueLabel.computeSize(SWT.DEFAULT, SWT.DEFAULT, force);
		final Point toolSize = owner.toolBar.computeSize(SWT.DEFAULT, SWT.DEFAULT, force);
		// The width is the sum of the parts plus the gap, and the height is the tallest part. For
		// example, widths 16, 40 and 24 give 16 + 6 + 40 + 24 = 86.
		return new Point(colorSize.x + GAP + valueSize.x + toolSize.x,
				Math.max(Math.max(colorSize.y, valueSize.y), toolSize.y));
	}

	@Override
	protected void layout(final Composite editor, final boolean force) {
		final Rectangle bounds = editor.getClientArea();
		final Point colorSize = owner.colorLabel.computeSize(SWT.DEFAULT, SWT.DEFAULT, force);
		final Point valueSize = owner.valueLabel.computeSize(SWT.DEFAULT, SWT.DEFAULT, force);
		final Point toolSize = owner.toolBar.computeSize(SWT.DEFAULT, SWT.DEFAULT, force);
		// This vertical offset centres the value label's preferred height. It is clamped at 0 when
		// the area is shorter than the label.
		final int ty = Math.max(0, (bounds.height - valueSize.y) / 2);
		// The swatch is shifted one pixel left, and the value label below is shifted the same
		// pixel, so the gap stays 6.
		owner.colorLabel.setBounds(-1, 0, colorSize.x, colorSize.y);
		// The tool bar is right-aligned at its preferred width and stretched to the full height.
		owner.toolBar.setBounds(bounds.width - toolSize.x, 0, toolSize.x, bounds.height);
		// The value label takes the rest of the width. At width 100 with a 16-wide swatch and a
		// 24-wide tool bar, it starts at x 21 and is 54 wide. The width is clamped at 0 when the
		// area is too narrow.
		owner.valueLabel.setBounds(colorSize.x + GAP - 1, ty,
				Math.max(0, bounds.width - colorSize.x - GAP - toolSize.x), bounds.height);
	}
}
