package com.syvovik.core.gui;

import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.ReportElementListener;

/**
 * We listen for property changes on the model and refresh graphical representation to show that this has changed.
 */
class ElementChangeListener3 implements ReportElementListener
{

	final ReportElementEditPart4 owner;
	ElementChangeListener3(ReportElementEditPart4 owner)
	{
		this.owner=owner;
	}
	
	public void propertyChanged(ReportElement element, Integer key, Object value)
	{
		//refresh this edit part if the model has changed
		owner.notifyLayoutChanged();
	}
}
