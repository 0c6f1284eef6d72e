/*
 * Adds to GEF's GraphicalEditPart accessors for a viewer, a figure, an AbstractElementPolicy
 * content model and a ZoomManager, plus a flag telling whether the part is editable.
 */
package com.syvovik.core.gui;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.editparts.ZoomManager;

public interface ReportEditPart
	extends GraphicalEditPart
{
	public abstract GraphicalViewer getViewer2();

	public abstract IFigure getFigure2();

	public abstract AbstractElementPolicy getContentModel();

	public abstract ZoomManager getZoomManager2();

	public abstract boolean isEditable();
}
