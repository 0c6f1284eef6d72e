package com.syvovik;

/**
 * An item of a section of the Properties view: a property editor entry or a group of entries.
 */
public interface FilterItem {

	/**
	 * The identifier of the item.
	 */
	String getName();

	/**
	 * The position of the item among its siblings.
	 */
	int getOrder();

	String getLabel();

	void setLabel(String label);
}
