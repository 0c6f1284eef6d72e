package com.syvovik.core.gui;

import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.ReportElementListener;

/**
 * We listen for property changes on the model and refresh graphical representation to show that this has changed.
 */
class BandContainerLayoutListener implements ReportElementListener
{

	final AbstractBandContainerEditPart owner;
	BandContainerLayoutListener(AbstractBandContainerEditPart owner)
	{
		this.owner=owner;
	}
	
	/**
	 * Every change, whatever the key or value, triggers a layout notification on the owner.
	 */
	public void propertyChanged(ReportElement element, Integer key, Object value)
	{
		//refresh this edit part if the model has changed
		owner.notifyLayoutChanged();
	}
}
