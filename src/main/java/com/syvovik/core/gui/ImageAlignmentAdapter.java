/*
 * Value accessor for an image's horizontal alignment. The default value comes from the image
 * itself and the style value from a given Style. The default style value is the enum-wide default.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.HorizontalAlignment;
import com.syvovik.model.structure.basic.Image;
import com.syvovik.model.structure.impl.Style;

class ImageAlignmentAdapter implements
		ValueAccessor<HorizontalAlignment, Image> {
	ImageAlignmentAdapter(Image image) {
		this.image = image;
	}

	@Override
	public HorizontalAlignment getDefaultValue() {
		return getElement().getHorizontalAlignment().getValue();
	}

	@Override
	public Image getElement() {
		return this.image;
	}

	@Override
	public HorizontalAlignment getStyleValue(Style style) {
		// Returns null when the style leaves the alignment unset, which keeps that case apart from
		// any value the style does set.
		if (style.getHorizontalAlignment().isUnset()) {
			return null;
		}
		return style.getHorizontalAlignment().getValue();
	}

	@Override
	public HorizontalAlignment getDefaultStyleValue() {
		return HorizontalAlignment.getDefaultValue();
	}

	@Override
	public boolean getStyleSetValue() {
		// True when the image itself leaves the alignment unset.
		return this.image.getHorizontalAlignment().isUnset();
	}

	private final Image image;
}
