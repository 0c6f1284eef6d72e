/*
 * Undoable command that sets a band's height. A zoomed length is converted to model units by
 * dividing by the zoom and rounding down. Undo restores the height read when the command was
 * built, not when it ran.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.Band;
import com.syvovik.model.structure.Length;

import org.eclipse.gef.commands.Command;

public final class ResizeBandCommand extends Command {
	public ResizeBandCommand(Band band, int length, double zoom) {
		this(band, new Length(length), zoom);
	}

	public ResizeBandCommand(Band band, Length length, double zoom) {
		this.band = band;
		this.scale = zoom;
		this.originalLength = band.getHeight();
		// E.g. 150 at zoom 1.5 gives 100. When EditFlags.enabled is set, the unscaled length is
		// kept instead.
		if (zoom != 1) {
			this.newLength = new Length((int) Math.floor(length.getValue() / zoom));
			if (EditFlags.enabled) {
				this.newLength = length;
			}
		} else {
			this.newLength = length;
		}
		setLabel(labelKey);
	}

	public void execute() {
		this.band.setHeight(this.newLength);
	}

	public void undo() {
		this.band.setHeight(this.originalLength);
	}

	private final Band band;
	private final Length originalLength;
	private Length newLength;
	private double scale;
	public static final String labelKey = "".intern();
}
