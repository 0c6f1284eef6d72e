package com.syvovik.core;

/**
 * Keys of the names and tool tips of the crosstab group total actions.
 */
public enum LabelBundle {

	CROSSTAB_HIDE_GROUP_TOTAL_NAME,
	CROSSTAB_HIDE_GROUP_TOTAL_TOOLTIP,
	CROSSTAB_MOVE_TOTAL_END_NAME,
	CROSSTAB_MOVE_TOTAL_END_TOOLTIP;

	/** The text of this key (see {@link Messages#getString(String)}). */
	public String getMessage() {
		return Messages.getString(name());
	}
}
