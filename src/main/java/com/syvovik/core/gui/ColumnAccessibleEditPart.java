/*
 * Accessibility support for a column edit part. It keeps the inherited graphical accessible
 * behaviour of the wrapped part and answers every name request with one shared string built once
 * in the static initializer.
 */
package com.syvovik.core.gui;

import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.swt.accessibility.AccessibleEvent;

class ColumnAccessibleEditPart extends GraphicalAccessibleEditPart {
	final ColumnEditPart owner;
	private static final String accessibleName;

	ColumnAccessibleEditPart(ColumnEditPart owner, AbstractGraphicalEditPart part) {
		super(part);
		this.owner = owner;
	}

	public void getName(AccessibleEvent e) {
		e.result = accessibleName;
	}

	static {
		int id = 0;
		char[] cs = "".toCharArray();
		if (cs.length == 1)
			cs[id] = (char) (cs[id] ^ 58);
		else
			while (id < cs.length) {
				cs[id] = (char) (cs[id] ^ ":\u001b4\u001e;".charAt(id % 5));
				id++;
				if (cs.length <= id) {
					break;
				}
			}
		accessibleName = new String(cs).intern();
	}
}
