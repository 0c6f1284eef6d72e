package com.syvovik.model.structure.basic;

import com.syvovik.model.structure.Length;
import com.syvovik.model.structure.ResizableReportElement;

/**
 * A page or column break (JRXML {@code <break>}): a horizontal line across its container at its y; it is one pixel
 * high and as wide as its container.
 */
public class Break extends ResizableReportElement {

	/** The ids of a break's properties. */
	public enum Properties {
		TYPE
	}

	/** The kinds of break. */
	public enum Type {
		Page, Column
	}

	private Type type = Type.Page;

	public Type getType() {
		return type;
	}

	public void setType(final Type type) {
		Type old = this.type;
		this.type = type == null ? Type.Page : type;
		firePropertyChange(Properties.TYPE, old, this.type);
	}

	/** The left end of the break line (x). */
	public int k() {
		return getX() == null ? 0 : getX().intValue();
	}

	/** The right end of the break line (x + width); its height is {@link #m()} (y). */
	public int o() {
		return k() + (getWidth() == null ? 0 : getWidth().intValue());
	}

	/** Makes the break a page break (a break dropped on the start side of the band). */
	public void prepareForStartSide() {
		setType(Type.Page);
	}

	/** Makes the break a column break (a break dropped on the end side of the band). */
	public void prepareForEndSide() {
		setType(Type.Column);
	}
}
