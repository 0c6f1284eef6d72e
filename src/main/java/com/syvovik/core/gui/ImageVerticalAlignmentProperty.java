/*
 * Value accessor for an image's vertical alignment. The element's own property value is the
 * default, a style yields null when its alignment is only inherited, and the fallback style value
 * comes from VerticalAlignment.getDefaultValue.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.VerticalAlignment;
import com.syvovik.model.structure.basic.Image;
import com.syvovik.model.structure.impl.Style;

class ImageVerticalAlignmentProperty implements ValueAccessor<VerticalAlignment, Image> {
	private final Image element;

	ImageVerticalAlignmentProperty(Image element) {
		this.element = element;
	}

	@Override
	public VerticalAlignment getDefaultValue() {
		return getElement().getVerticalAlignmentProperty().getValue();
	}

	@Override
	public Image getElement() {
		return element;
	}

	@Override
	public VerticalAlignment getStyleValue(Style style) {
		// Null separates a style that only inherits alignment from one that sets it explicitly.
		return (style.getVerticalAlignmentProperty().isInherited()) ? null : style.getVerticalAlignmentProperty().getValue();
	}

	@Override
	public VerticalAlignment getDefaultStyleValue() {
		return VerticalAlignment.getDefaultValue();
	}

	@Override
	public boolean getStyleSetValue() {
		// True when the image's own alignment is inherited rather than set on the element.
		return element.getVerticalAlignmentProperty().isInherited();
	}
}
