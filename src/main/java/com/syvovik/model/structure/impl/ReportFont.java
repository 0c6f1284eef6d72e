package com.syvovik.model.structure.impl;

import com.syvovik.model.structure.IReportFont;
import com.syvovik.model.structure.StringPropertyValue;
import com.syvovik.model.structure.NumberValue;

/**
 * A font the report defines by name (JRXML {@code <reportFont>}); the values it does not set are the defaults.
 */
public class ReportFont extends TextFont implements IReportFont {

	/** The ids of a report font's own properties (its font values use {@link IReportFont.Properties}). */
	public enum Properties {
		NAME,
		COLOR
	}

	private String name;

	private StringPropertyValue color;

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setName(final String name) {
		String old = this.name;
		this.name = name;
		firePropertyChange(Properties.NAME, old, name);
	}

	@Override
	public void setSize(final NumberValue<Integer> size) {
		setFontSize(size);
	}

	@Override
	public StringPropertyValue getColor() {
		return color;
	}

	@Override
	public void setColor(final StringPropertyValue color) {
		StringPropertyValue old = this.color;
		this.color = color;
		firePropertyChange(Properties.COLOR, old, color);
	}

	@Override
	public String toString() {
		return name == null ? "" : name;
	}
}
