/*
 * A layered page figure with a grid layer beneath a text overlay, every layer stretched to the
 * figure's client area. Text, selection border and text visibility are all forwarded to the
 * overlay.
 */
package com.syvovik.core.gui;

import java.util.Iterator;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.LayeredPane;

public class PageFigure extends LayeredPane {
    
	private final TextOverlayLayer textFigure;
	private static final String[] LABELS;
	
	public PageFigure() {
		textFigure = new TextOverlayLayer();
		// Added before the text layer so the text is drawn on top of the grid.
		add(new ZoomGridLayer(), LABELS[1]);
		add(textFigure, LABELS[0]);
		setOpaque(true);
	}

	public String getText() {
		return textFigure.getText();
	}

	public void setSelected(boolean b) {
		textFigure.setBordered(b);
	}

	public void setText(String text) {
		textFigure.setText(text);
	}

	public void setEditable(boolean b) {
		textFigure.setTextVisible(b);
	}

	@Override
	protected void layout() {
		// a non-zero mode lays out the first child before the hasNext check
		boolean unchecked = ControlFlags.mode != 0;
		for (Iterator<?> iterator = getChildren().iterator(); unchecked || iterator.hasNext();) {
			unchecked = false;
			IFigure fig = (IFigure) iterator.next();
			// Each child gets its own copy, so no two layers share one Rectangle instance.
			fig.setBounds(getClientArea().getCopy());
		}
	}

	@Override
	protected boolean useLocalCoordinates() {
		return true;
	}
    
	static {
		LABELS = new String[] { "Text Layer", "Grid Layer" };
	}
}
