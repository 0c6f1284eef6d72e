package com.syvovik.model.structure.impl;

import com.syvovik.model.basic.AbstractPropertyElement;
import com.syvovik.model.structure.enums.TabStopAlignment;

/** A tab stop of a paragraph: a position (pixels from the paragraph's left edge) and an alignment. */
public class TabStop extends AbstractPropertyElement {

	/** The ids of a tab stop's properties. */
	public enum Properties {
		POSITION, ALIGNMENT
	}

	private int position;

	private TabStopAlignment alignment = TabStopAlignment.LEFT;

	public TabStop() {
	}

	public TabStop(final int position, final TabStopAlignment alignment) {
		this.position = position;
		this.alignment = alignment == null ? TabStopAlignment.LEFT : alignment;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(final int position) {
		int old = this.position;
		this.position = position;
		firePropertyChange(Properties.POSITION, old, position);
	}

	public TabStopAlignment getAlignment() {
		return alignment;
	}

	public void setAlignment(final TabStopAlignment alignment) {
		TabStopAlignment old = this.alignment;
		this.alignment = alignment == null ? TabStopAlignment.LEFT : alignment;
		firePropertyChange(Properties.ALIGNMENT, old, this.alignment);
	}
}
