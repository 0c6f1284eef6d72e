package com.syvovik.core.gui;

import org.eclipse.gef.Request;

/**Request of a drag that changes a height: carries the height delta of the drag.
 */
public class HeightRequest extends Request {

	public static final String TYPE = "syvovik.height"; //$NON-NLS-1$

	private int heightDelta;

	public HeightRequest() {
		super(TYPE);
	}

	public int getHeightDelta() {
		return heightDelta;
	}

	public void setHeight(final int heightDelta) {
		this.heightDelta = heightDelta;
	}
}
