package com.syvovik.core.gui;

/**
 * A row of a key/value table (a property of a data set or data source): its key, which is also
 * its name, and its value.
 */
public class DataSourceRow {

	private String key;
	private String value;

	public DataSourceRow(final String key, final String value) {
		this.key = key;
		this.value = value;
	}

	public String getKey() {
		return key;
	}

	public void setKey(final String key) {
		this.key = key;
	}

	/** Same as {@link #getKey()}. */
	public String getName() {
		return key;
	}

	/** Same as {@link #setKey(String)}. */
	public void setName(final String name) {
		this.key = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(final String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return key + "=" + value;
	}
}
