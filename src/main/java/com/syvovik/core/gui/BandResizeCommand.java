package com.syvovik.core.gui;

import com.syvovik.model.structure.Band;
import com.syvovik.model.structure.Length;

import org.eclipse.gef.commands.Command;

/**
 * Resize command for {@link Band}. It changes vertical size of the band.
 */
final class BandResizeCommand extends Command {

	private final Band band;
	private final Length originalHeight;
	private final Length newHeight;

	/**
	 * Constructs command that changes height of the band.
	 * 
	 * @param band
	 *            band to be resized
	 * @param height
	 *            new height (in pixel)
	 * @param zoomFactor
	 *            zoom factor the height is divided by
	 */
	public BandResizeCommand(Band band, int height, double zoomFactor) {
		super(BANDRESIZE);
		this.band = band;
		originalHeight = band.getHeight();
		if (zoomFactor != 1) {
			height = (int) Math.floor(height / zoomFactor);
		}
		newHeight = originalHeight.withValue(height);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.gef.commands.Command#execute()
	 */
	public void execute() {
		band.setHeight(newHeight);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.gef.commands.Command#undo()
	 */
	public void undo() {
		band.setHeight(originalHeight);
	}

	private static final String BANDRESIZE = ""; 

}
