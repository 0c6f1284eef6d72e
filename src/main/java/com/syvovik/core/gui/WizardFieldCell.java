package com.syvovik.core.gui;

/**
 * A cell of the crosstab wizard's preview: its name (the key) and its value.
 */
public class WizardFieldCell {

	private String key;

	private String value;

	public WizardFieldCell(final String key, final String value) {
		this.key = key;
		this.value = value;
	}

	/**
	 * Key and name are one field: getKey and getName return the same string, getKey typed as
	 * Object.
	 */
	public Object getKey() {
		return key;
	}

	public void setKey(final String key) {
		this.key = key;
	}

	public String getName() {
		return key;
	}

	public String getValue() {
		return value;
	}

	public void setValue(final String value) {
		this.value = value;
	}
}
