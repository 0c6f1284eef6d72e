/*
 * Gives an ellipse edit part its accessible name: the constructor passes the graphical edit part
 * to the superclass and keeps the owning EllipseEditPart, and getName answers every name query
 * with one string built once at class load.
 */
package com.syvovik.core.gui;

import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.swt.accessibility.AccessibleEvent;

class AccessibleElementEditPart extends GraphicalAccessibleEditPart {
	
	final EllipseEditPart editPart;
	
	private static final String STRING = decode("");
	
	/**
	 * Decodes an obfuscated string literal.
	 */
	private static String decode(final String encoded) {
		char[] chars = encoded.toCharArray();
		// Each character is XORed with one of five masks chosen by its index modulo 5, so indexes
		// 0 and 5 share a mask; the result is interned.
		for (int index = 0; index < chars.length; index++) {
			int mask;
			switch (index % 5) {
				case 0:
					mask = 59;
					break;
				case 1:
					mask = 115;
					break;
				case 2:
					mask = 54;
					break;
				case 3:
					mask = 50;
					break;
				default:
					mask = 43;
					break;
			}
			chars[index] = (char) (chars[index] ^ mask);
		}
		return new String(chars).intern();
	}
	
	public void getName(AccessibleEvent e) {
		e.result = STRING;
	}
	
	AccessibleElementEditPart(final EllipseEditPart owner, AbstractGraphicalEditPart gep) {
		super(gep);
		editPart = owner;
	
	}
	
}
