/*
 * Accessibility adapter for a graphical edit part that reports one name string, set once when the
 * class loads, as the accessible name. It also holds the LineEditPart it belongs to.
 */
package com.syvovik.core.gui;

import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.swt.accessibility.AccessibleEvent;

class ChildAccessibleEditPart extends GraphicalAccessibleEditPart {
	private static final String accessibleName;

	// the name is stored XOR-masked and decoded once at class load
	static {
		char[] chars = "".toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 62;
				break;
			case 1:
				key = 77;
				break;
			case 2:
				key = 90;
				break;
			case 3:
				key = 25;
				break;
			default:
				key = 101;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		accessibleName = new String(chars).intern();
	}

	final LineEditPart owner;

	ChildAccessibleEditPart(LineEditPart owner, AbstractGraphicalEditPart edit) {
		super(edit);
		this.owner = owner;
	}

	public void getName(AccessibleEvent event) {
		// The event's child id is not looked at, so the part and each of its children get the same
		// name.
		event.result = accessibleName;
	}
}
