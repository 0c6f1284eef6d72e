/*
 * Gives a graphical edit part a fixed accessible name. getName reports the same label, built once
 * when the class loads, whatever the part's state.
 */
package com.syvovik.core.gui;

import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.swt.accessibility.AccessibleEvent;

class TableAccessibleEditPart extends GraphicalAccessibleEditPart {

	final BaseEditPart owner;
	private static final String LABEL;

	static {
		char ac[] = "".toCharArray();
		for (int i = 0; i < ac.length; i++)
			ac[i] = (char) (ac[i] ^ "p\031u^\027".charAt(i % 5));
		LABEL = new String(ac).intern();
	}
	
	TableAccessibleEditPart(BaseEditPart object, AbstractGraphicalEditPart abstractgraphicaleditpart) {
		super(abstractgraphicaleditpart);
		this.owner = object;
	}
	
	@Override
	public void getName(AccessibleEvent accessibleevent) {
		// Overwrites any result already placed in the event.
		accessibleevent.result = LABEL;
	}
}
