package com.syvovik.core.gui;

import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.swt.accessibility.AccessibleEvent;

class AccessibleEditPart2 extends GraphicalAccessibleEditPart {

	final CrosstabEditPart2 owner;
	private static final String accessibleName;
	
	static {
		// Reverses the XOR scrambling of the embedded string constant.
		char[] C = "".toCharArray();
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
	
	AccessibleEditPart2(CrosstabEditPart2 part1, AbstractGraphicalEditPart part) {
		super(part);
		this.owner = part1;
	}
	
	@Override
	public void getName(final AccessibleEvent e) {
		e.result = accessibleName;
	}
}
