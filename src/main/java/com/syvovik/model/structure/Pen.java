package com.syvovik.model.structure;

import com.syvovik.model.basic.AbstractPropertyElement;
import com.syvovik.model.structure.enums.EnumValue;

/**
 * The pen of a line, a graphic element or a border of a box (JRXML {@code <pen>}): colour, style and width. A value
 * not set ({@link NumberValue#isInherited()}) comes from the box's own pen or the style.
 */
public class Pen extends AbstractPropertyElement {

	/** The ids of the pen's properties. */
	public enum Properties {
		COLOR, LINE_STYLE, LINE_WIDTH
	}

	private NumberValue<Integer> color = new NumberValue<Integer>(Integer.valueOf(0x000000), true);

	private EnumValue<LineStyle> lineStyle = new EnumValue<LineStyle>(LineStyle.getDefaultValue(), true);

	private NumberValue<Float> lineWidth = new NumberValue<Float>(Float.valueOf(0f), true);

	/** The colour (RGB). */
	public NumberValue<Integer> getColor() {
		return color;
	}

	public void setColor(final NumberValue<Integer> color) {
		NumberValue<Integer> old = this.color;
		this.color = color;
		firePropertyChange(Properties.COLOR, old, color);
	}

	public EnumValue<LineStyle> getLineStyle() {
		return lineStyle;
	}

	public void setLineStyle(final EnumValue<LineStyle> lineStyle) {
		EnumValue<LineStyle> old = this.lineStyle;
		this.lineStyle = lineStyle;
		firePropertyChange(Properties.LINE_STYLE, old, lineStyle);
	}

	/** The width in points. */
	public NumberValue<Float> getLineWidth() {
		return lineWidth;
	}

	public void setLineWidth(final NumberValue<Float> lineWidth) {
		NumberValue<Float> old = this.lineWidth;
		this.lineWidth = lineWidth;
		firePropertyChange(Properties.LINE_WIDTH, old, lineWidth);
	}

	/** The colour (short form used by the style resolvers). */
	public NumberValue<Integer> a() {
		return color;
	}

	/** The width (short form used by the style resolvers). */
	public NumberValue<Float> b() {
		return lineWidth;
	}

	/** The style (short form used by the style resolvers). */
	public EnumValue<LineStyle> c() {
		return lineStyle;
	}
}
