/*
 * Holds stripe colors, their positions and a reversed flag, none of which change after
 * construction. The arrays are stored and returned as given, so callers share the same array
 * objects.
 */
package com.syvovik.core.gui;

import org.eclipse.swt.graphics.Color;

public class ColorStripes {

	private Color[]  colors;
	private int[]    positions;
	private boolean  reversed;
	public static int count;



	public ColorStripes(Color[] colors, int[] positions,
			boolean reversed) {
		this.colors = colors;
		this.positions = positions;
		this.reversed = reversed;
	}



	public Color[] getColors() {
		return colors;
	}



	public int[] getPositions() {
		return positions;
	}



	public boolean isReversed() {
		return reversed;
	}
}
