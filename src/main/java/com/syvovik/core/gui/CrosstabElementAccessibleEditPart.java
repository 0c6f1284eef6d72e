/*
 * Accessibility adapter for a crosstab element edit part that reports one fixed name. The name is
 * computed once in the static initializer and returned for every request.
 */
package com.syvovik.core.gui;

import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.swt.accessibility.AccessibleEvent;

class CrosstabElementAccessibleEditPart extends GraphicalAccessibleEditPart {

	final CrosstabElementEditPart owner;
	private static final String accessibleName;
	
	static {
		// Reverses the XOR scrambling of the embedded string constant.
		char[] C = "".toCharArray();
		// The key repeats every five characters, chosen by Y % 5, and the result is interned.
		for (int Y = 0; Y < C.length; Y++) {
			int U;
			switch (Y % 5) {
				case 0:
					U = 2;
					break;
				case 1:
					U = 96;
					break;
				case 2:
					U = 112;
					break;
				case 3:
					U = 26;
					break;
				default:
					U = 103;
					break;
			}
			C[Y] = (char) (C[Y] ^ U);
		}
		accessibleName = new String(C).intern();
	}
	
	CrosstabElementAccessibleEditPart(CrosstabElementEditPart part1, AbstractGraphicalEditPart part) {
		super(part);
		this.owner = part1;
	}
	
	@Override
	public void getName(final AccessibleEvent e) {
		// The same name is returned whichever part is asked.
		e.result = accessibleName;
	}
}
