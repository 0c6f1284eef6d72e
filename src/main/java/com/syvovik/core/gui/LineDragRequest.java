/*
 * GEF request that describes dragging a Line. It holds the line and a direction fixed at creation,
 * plus a precise location that the caller fills in later through setLocation.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.basic.Line;

import org.eclipse.draw2d.geometry.PrecisionPoint;
import org.eclipse.gef.Request;

public class LineDragRequest extends Request {
	public static final String requestType;
	
	static {
		// Decode the obfuscated string constant.
		final char[] chars = "".toCharArray();
		for (int i = 0; i < chars.length; i++) {
			final int key;
			switch (i % 5) {
			case 0:
				key = 43;
				break;
			case 1:
				key = 4;
				break;
			case 2:
				key = 106;
				break;
			case 3:
				key = 80;
				break;
			default:
				key = 108;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		// Every instance uses this fixed request type through the constructor.
		requestType = "syvovik.line.drag"; //$NON-NLS-1$
	}

	
	private final Line line;
	/**
	 * Stays null until setLocation is called.
	 */
	private PrecisionPoint location;
	/**
	 * Either 0 or 1; the constructor asserts this, which only takes effect when assertions are
	 * enabled.
	 */
	private final int direction;

	public LineDragRequest(final Line line,final int direction) {
		super(requestType);
		assert direction==0||direction==1 : direction;
		this.line = line;
		this.direction=direction;
	}
	public Line getLine() {
		return line;
	}

	/**
	 * @return the location
	 */
	public PrecisionPoint getLocation() {
		return location;
	}
	/**
	 * @return the direction
	 */
	public int getDirection() {
		return direction;
	}
	/**
	 * @param location
	 *            the location to set
	 */
	public void setLocation(final PrecisionPoint location) {
		this.location = location;
	}

}
