/*
 * Paints the style preview canvas by handing the canvas, its graphics context, the current style
 * and the element tool to the panel's lastDefaults object.
 */
package com.syvovik.core.gui;

import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.widgets.Canvas;

class CanvasPaintListener implements PaintListener {
	
	final PropertiesPanel owner;
	
	CanvasPaintListener(PropertiesPanel owner) {
		this.owner=owner;
	}
	
	/**
	 * The cast assumes this listener is only registered on a Canvas; on any other widget it throws
	 * ClassCastException.
	 */
	@Override
	public void paintControl(PaintEvent e) {
		Canvas canvas=((Canvas) e.widget);
		owner.lastDefaults.paint(canvas,e.gc,owner.currentStyle,owner.elementTool);
	}
	
}
