package com.syvovik.model.structure;

/** The font of a text element or a chart part, which may inherit its values from a parent font. */
public interface ITextFont extends IFont {

	/** The font the values not set come from; null if none. */
	ITextFont getParentFont();

	default void setSize(final NumberValue<Integer> size) {
		setFontSize(size);
	}

	default void setStrikeout(final BooleanValue strikeout) {
		setStrikethrough(strikeout);
	}
}
