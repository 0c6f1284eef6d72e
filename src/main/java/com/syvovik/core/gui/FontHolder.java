/*
 * Plain mutable holder pairing a Font with an int style value.
 */
package com.syvovik.core.gui;

import org.eclipse.swt.graphics.Font;

class FontHolder {

	Font font;

	int style;

}
