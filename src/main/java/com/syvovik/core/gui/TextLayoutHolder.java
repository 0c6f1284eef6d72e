package com.syvovik.core.gui;

import java.awt.font.TextLayout;
import java.text.AttributedString;

/**
 * One laid-out run of text: its text, its attributes, its layout and its size.
 */
class TextLayoutHolder {

	String text;

	AttributedString attributedText;

	TextLayout layout;

	float width;

	float height;
}
