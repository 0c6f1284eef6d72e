/*
 * Supplies the accessible name for a crosstab edit part. A static initializer builds one interned
 * string once, when the class loads, and getName returns that same string on every accessibility
 * query. The constructor passes the wrapped edit part to the superclass and keeps the owning chart
 * edit part.
 */
package com.syvovik.core.gui;

import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.swt.accessibility.AccessibleEvent;

class AccessibleCrosstabEditPart extends GraphicalAccessibleEditPart {
	private static final String accessibleName;
	static {
		// XORs every character with a key that repeats every five characters
		char[] chars = "".toCharArray();
		int position = 0;

		while (position < chars.length) {
			int key;

			switch (position % 5) {
				case 0:
					key = 'u';
					break;

				case 1:
					key = 'c';
					break;

				case 2:
					key = '\'';
					break;

				case 3:
					key = '0';
					break;

				default:
					key = 'L';
					break;
			}

			chars[position] = (char) (chars[position] ^ key);
			position++;
		}

		// Interning gives every instance one shared, canonical String for the name.
		accessibleName = new String(chars).intern();
	}

	

	final ChartEditPart owner;

	AccessibleCrosstabEditPart(ChartEditPart owner, AbstractGraphicalEditPart abit) {
		super(abit);

		this.owner = owner;
	}

	@Override
	public void getName(AccessibleEvent e) {
		e.result = accessibleName;
	}
}
