/*
 * STAND-IN, not Eclipse code: a fragment of org.eclipse.ui.workbench that puts back
 * org.eclipse.ui.internal.DragCursors, which GEF 3.2's flyout palette calls when it is dragged to dock elsewhere,
 * and which today's workbench no longer has. It answers SWT's system cursors.
 */
package org.eclipse.ui.internal;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.widgets.Display;

public final class DragCursors {

	public static final int INVALID = 0;
	public static final int LEFT = 1;
	public static final int RIGHT = 2;
	public static final int TOP = 3;
	public static final int BOTTOM = 4;
	public static final int CENTER = 5;

	private DragCursors() {
	}

	public static Cursor getCursor(final int kind) {
		int style;
		switch (kind) {
		case INVALID:
			style = SWT.CURSOR_NO;
			break;
		case LEFT:
			style = SWT.CURSOR_SIZEW;
			break;
		case RIGHT:
			style = SWT.CURSOR_SIZEE;
			break;
		case TOP:
			style = SWT.CURSOR_SIZEN;
			break;
		case BOTTOM:
			style = SWT.CURSOR_SIZES;
			break;
		default:
			style = SWT.CURSOR_SIZEALL;
		}
		return Display.getDefault().getSystemCursor(style);
	}
}
