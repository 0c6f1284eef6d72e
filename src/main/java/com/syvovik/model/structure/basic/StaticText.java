package com.syvovik.model.structure.basic;

/** A static text element (JRXML {@code <staticText>}). */
public class StaticText extends TextElement {

	/** The ids of a static text's properties. */
	public enum Properties {
		TEXT
	}

	private String text = "";

	@Override
	public String getText() {
		return text;
	}

	public void setText(final String text) {
		String old = this.text;
		this.text = text == null ? "" : text;
		firePropertyChange(Properties.TEXT, old, this.text);
	}
}
