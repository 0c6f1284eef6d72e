/*
 * A GEF request that carries a report Break, which of its two sides is meant, and a precise
 * location. Callers fill in the location afterwards through the setter. The request type is the
 * same fixed string for every instance.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.basic.Break;

import org.eclipse.draw2d.geometry.PrecisionPoint;
import org.eclipse.gef.Request;

public class BreakRequest extends Request {
    
	public static final String REQUEST_TYPE;
	private final int side;
	/**
	 * Stays null until setPrecisionLocation is called.
	 */
	private PrecisionPoint precisionLocation;
	private final Break breakItem;

	public BreakRequest(Break breakItem, int side) {
		super(REQUEST_TYPE);
		// Checked only when assertions are enabled; otherwise any int is stored.
		assert (side == 0) || (side == 1) : (side);
		this.breakItem = breakItem;
		this.side = side;
	}

	public Break getBreak() {
		return breakItem;
	}

	public PrecisionPoint getPrecisionLocation() {
		return precisionLocation;
	}

	public int getSide() {
		return side;
	}

	public void setPrecisionLocation(PrecisionPoint location) {
		precisionLocation = location;
	}
	
	static {
		char ac[] = "".toCharArray();
		for (int i = 0; i < ac.length; i++)
			ac[i] = (char) (ac[i] ^ "kR,46".charAt(i % 5));

		REQUEST_TYPE = "syvovik.break.move"; //$NON-NLS-1$
	}
}
