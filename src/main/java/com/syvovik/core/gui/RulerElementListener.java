/*
 * Rebuilds a ruler's edit part through the viewer's edit part handler when certain properties
 * change.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.ReportElementListener;

class RulerElementListener implements ReportElementListener
{

	final RulerEditPart ruler;

	RulerElementListener(RulerEditPart editPart)
	{
		this.ruler = editPart;
	}

	public void propertyChanged(ReportElement reportElement, Integer propertyId, Object value)
	{
		// Only property ids 26 and 30 trigger this, and any other id is ignored.
		if ((propertyId.intValue() == 26) || (propertyId.intValue() == 30))
		{
			((EditPartHandler) ruler.getViewer().getProperty(
					EditPartHandler.CLASS_NAME)).handleEditPart(ruler);
		}
	}
}
