/*
 * Accessibility support for a ruler. The accessible name is GEF's horizontal or vertical ruler
 * label, chosen by the ruler's orientation, and the description is always GEF's ruler description.
 */
package com.syvovik.core.gui;

import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.gef.internal.GEFMessages;
import org.eclipse.swt.accessibility.AccessibleEvent;

class RulerAccessibleEditPart
		extends
			GraphicalAccessibleEditPart {

	final ReportRootEditPart ruler;

	RulerAccessibleEditPart(ReportRootEditPart _ruler,
			AbstractGraphicalEditPart _egp) {
		super(_egp);
		ruler = _ruler;
	}

	@Override
	public void getName(AccessibleEvent e) {
		e.result = ruler.isHorizontal()
				? GEFMessages.Ruler_Horizontal_Label
				: GEFMessages.Ruler_Vertical_Label;
	}

	@Override
	public void getDescription(AccessibleEvent e) {
		e.result = GEFMessages.Ruler_Desc;
	}
}
