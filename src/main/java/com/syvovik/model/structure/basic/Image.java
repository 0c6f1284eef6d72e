/*
 * Models an image element: the expression that names the image, its horizontal and vertical
 * alignment, its scale mode, and its own box and hyperlink. Each setter stores the new value, then
 * fires a property change with the matching Properties id and the old and new values. The
 * alignments and scale mode start as EnumValues flagged as default.
 */
package com.syvovik.model.structure.basic;

import com.syvovik.model.expressions.Expression;
import com.syvovik.model.structure.GraphicReportElement;
import com.syvovik.model.structure.HorizontalAlignment;
import com.syvovik.model.structure.IBox;
import com.syvovik.model.structure.IBoxContainer;
import com.syvovik.model.structure.ScaleImage;
import com.syvovik.model.structure.VerticalAlignment;
import com.syvovik.model.structure.enums.EnumValue;
import com.syvovik.model.structure.impl.HyperlinkImpl;
import com.syvovik.model.structure.link.IHyperlink;
import com.syvovik.model.structure.link.IHyperlinkContainer;

/** An image (JRXML {@code <image>}): the image its expression names, scaled and aligned in its box. */
public class Image extends GraphicReportElement implements IBoxContainer, IHyperlinkContainer {

	/** The ids of an image's properties. */
	public enum Properties {
		/**
		 * Passed as the first argument of firePropertyChange, so listeners can tell which property
		 * changed.
		 */
		IMAGE_EXPRESSION, HORIZONTAL_ALIGNMENT, VERTICAL_ALIGNMENT, SCALE_IMAGE
	}

	private Expression expression;

	/**
	 * The second argument, true, flags the value as default rather than set. The starting value
	 * comes from the enum's default.
	 */
	private EnumValue<HorizontalAlignment> horizontalAlignment = new EnumValue<HorizontalAlignment>(
			HorizontalAlignment.getDefaultValue(), true);

	private EnumValue<VerticalAlignment> verticalAlignment = new EnumValue<VerticalAlignment>(
			VerticalAlignment.getDefaultValue(), true);

	/**
	 * The scale mode starts as RetainShape, also flagged as default.
	 */
	private EnumValue<ScaleImage> scaleImage = new EnumValue<ScaleImage>(ScaleImage.RetainShape, true);

	private final IBox box = BasicReportElementFactory.newBox();

	public Expression getExpression() {
		return expression;
	}

	/**
	 * No equality check: the event fires even when the value is unchanged, and null is accepted.
	 */
	public void setExpression(final Expression expression) {
		Expression old = this.expression;
		this.expression = expression;
		firePropertyChange(Properties.IMAGE_EXPRESSION, old, expression);
	}

	public EnumValue<HorizontalAlignment> getHorizontalAlignment() {
		return horizontalAlignment;
	}

	public void setHorizontalAlignment(final EnumValue<HorizontalAlignment> alignment) {
		EnumValue<HorizontalAlignment> old = horizontalAlignment;
		horizontalAlignment = alignment;
		firePropertyChange(Properties.HORIZONTAL_ALIGNMENT, old, alignment);
	}

	/**
	 * The getter for the value that setVerticalAlignment replaces.
	 */
	public EnumValue<VerticalAlignment> getVerticalAlignmentProperty() {
		return verticalAlignment;
	}

	public void setVerticalAlignment(final EnumValue<VerticalAlignment> alignment) {
		EnumValue<VerticalAlignment> old = verticalAlignment;
		verticalAlignment = alignment;
		firePropertyChange(Properties.VERTICAL_ALIGNMENT, old, alignment);
	}

	public EnumValue<ScaleImage> getScaleImage() {
		return scaleImage;
	}

	public void setScaleImage(final EnumValue<ScaleImage> scaleImage) {
		EnumValue<ScaleImage> old = this.scaleImage;
		this.scaleImage = scaleImage;
		firePropertyChange(Properties.SCALE_IMAGE, old, scaleImage);
	}

	@Override
	public IBox getBox() {
		return box;
	}

	/**
	 * Created once with the element. getHyperlink always returns this same instance.
	 */
	private final IHyperlink hyperlink = new HyperlinkImpl();

	@Override
	public IHyperlink getHyperlink() {
		return hyperlink;
	}
}
