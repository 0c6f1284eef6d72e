/*
 * An accessibility adapter for a table cell edit part that reports one fixed name held in a static
 * field.
 */
package com.syvovik.core.gui;

import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.swt.accessibility.AccessibleEvent;

class TableCellAccessibleEditPart extends GraphicalAccessibleEditPart {

	final TableCellEditPart owner;

	/**
	 * The graphical edit part goes to the superclass; the table cell edit part is kept separately
	 * as owner.
	 */
	TableCellAccessibleEditPart(TableCellEditPart tableCellEditPart, AbstractGraphicalEditPart gep) {
		super(gep);
		owner = tableCellEditPart;
	}

	@Override
	public void getName(AccessibleEvent e) {
		// The event's contents are ignored and every cell reports the same name.
		e.result = accessibleName;
	}

    private static final String accessibleName;

    static {
        char[] payload = "".toCharArray();
        for (int i = 0; i < payload.length; i++) {
            int mask;
            switch (i % 5) {
                case 0: mask = 98; break;
                case 1: mask = 19; break;
                case 2: mask = 13; break;
                case 3: mask = 106; break;
                default: mask = 24; break;
            }
            payload[i] ^= mask;
        }
        accessibleName = new String(payload).intern();
    }

}
