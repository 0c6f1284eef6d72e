package com.syvovik;

/**
 * Switches of the combo editors.
 */
final class ComboFlags {
	/**
	 * Whether a combo shows a value that is not among its items without selecting it.
	 */
	static boolean deselect;

	private ComboFlags() {
	}
}
