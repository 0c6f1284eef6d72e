package com.syvovik.core.gui;

import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.gef.editparts.ZoomManager;

/**
 * An edit part that keeps a zoom manager of its own at the zoom of another viewer and redraws itself when that zoom
 * changes (through {@link ZoomChangeListener}).
 */
public abstract class ZoomableEditPart extends AbstractGraphicalEditPart {

	/** @return the zoom manager that follows the zoom */
	abstract ZoomManager getZoomTarget();
}
