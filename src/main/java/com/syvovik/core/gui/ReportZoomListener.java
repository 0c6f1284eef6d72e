/*
 * Refreshes the vertical ruler edit part's visuals each time the zoom level changes.
 */
package com.syvovik.core.gui;

import org.eclipse.gef.editparts.ZoomListener;

class ReportZoomListener implements ZoomListener
{
	final VerticalRulerEditPart editPart;

	ReportZoomListener(VerticalRulerEditPart editPart)
	{
		this.editPart = editPart;
	}

	/** {@inheritDoc} */
	@Override
	public void zoomChanged(double zoom)
	{
		editPart.refreshVisuals();
	}
}
