/*
 * Accessible wrapper for a named element's edit part that reports one name for every instance. The
 * static block builds that string once when the class loads, and getName hands it back for each
 * query.
 */
package com.syvovik.core.gui;

import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.swt.accessibility.AccessibleEvent;

class AccessibleNamedEditPart extends GraphicalAccessibleEditPart {
	
	private static final String accessibleName;

	// decodes the accessible name string
	static {
		char[] chars = "".toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			// The key repeats every five characters and is chosen by index modulo 5, so index 7,
			// for example, uses the case 2 key.
			switch (i % 5) {
			case 0:
				key = 108;
				break;
			case 1:
				key = 88;
				break;
			case 2:
				key = 58;
				break;
			case 3:
				key = 50;
				break;
			default:
				key = 43;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		accessibleName = new String(chars).intern();
	}

	AccessibleNamedEditPart(NamedElementEditPart p, AbstractGraphicalEditPart parent) {
		super(parent);
		owner = p;
	}
	
	public void getName(AccessibleEvent e) {
		e.result = accessibleName;
	}

	private final NamedElementEditPart owner;

}
