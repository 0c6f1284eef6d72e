/*
 * Exposes an image's scale mode through the value accessor contract: the element's own value, the
 * value a style sets, the library default when none does, and whether the image inherits it.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ScaleImage;
import com.syvovik.model.structure.basic.Image;
import com.syvovik.model.structure.impl.Style;

/**
 * Accessor for the scale mode of an image element.
 */
class ScaleImageAdapter implements ValueAccessor<ScaleImage, Image> {

	private final Image image;

	ScaleImageAdapter(final Image image) {
		this.image = image;
	}

	@Override
	public ScaleImage getDefaultValue() {
		return image.getScaleImage().getValue();
	}

	@Override
	public Image getElement() {
		return image;
	}

	@Override
	public ScaleImage getStyleValue(final Style style) {
		// An inherited style value gives null, so callers treat the mode as not set by this style.
		return style.getScaleImage().isInherited() ? null : style.getScaleImage().getValue();
	}

	@Override
	public ScaleImage getDefaultStyleValue() {
		return ScaleImage.getDefaultValue();
	}

	@Override
	public boolean getStyleSetValue() {
		return image.getScaleImage().isInherited();
	}
}
