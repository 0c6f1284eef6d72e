/*
 * Accessibility support for a graphical edit part that reports one class-wide string as the
 * accessible name. It also keeps a reference to an owning edit part.
 */
package com.syvovik.core.gui;

import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.swt.accessibility.AccessibleEvent;

class OwnerAccessibleEditPart extends
		GraphicalAccessibleEditPart {

	final OwnerEditPart owner;

	OwnerAccessibleEditPart(final OwnerEditPart owner,
			final AbstractGraphicalEditPart editPart) {
		super(editPart);

		this.owner = owner;
	}

	private static final String label;

	static {
		label = decode("");
	}

	// Reverses the XOR obfuscation of the string literal.
	private static String decode(final String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			// The key cycles every five characters by index mod 5. Applying the same routine twice
			// restores the input.
			switch (i % 5) {
			case 0:
				key = 39;
				break;
			case 1:
				key = 20;
				break;
			case 2:
				key = 7;
				break;
			case 3:
				key = 66;
				break;
			default:
				key = 27;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	@Override
	public void getName(final AccessibleEvent event) {
		// Every instance reports the same name, whichever edit part it wraps.
		event.result = label;
    }

}
