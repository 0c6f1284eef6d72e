package com.syvovik.core.gui;

/**
 * Maps one index to another.
 */
public interface IndexMapper {

	/**
	 * Maps the given index.
	 *
	 * @param column  the index to map
	 * @return the mapped index
	 */
	int mapIndex(int column);
}
