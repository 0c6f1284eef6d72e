package com.syvovik.core;

/**
 * Keys of the labels of the crosstab and table commands.
 */
public enum CoreMessages {

	CROSSTAB_SHOW_GROUP_TOTAL_COMMAND,
	TABLE_COLUMN_RESIZE_COMMAND;

	/** The text of this key (see {@link Messages#getString(String)}). */
	public String getMessage() {
		return Messages.getString(name());
	}
}
