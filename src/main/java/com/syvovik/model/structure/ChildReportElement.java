package com.syvovik.model.structure;

import com.syvovik.model.structure.enums.BackgroundMode;
import com.syvovik.model.structure.enums.EnumValue;
import com.syvovik.model.structure.impl.Style;

/**
 * An element placed in a container (band, frame, cell...): its bounds, key, style, colours and placement. A colour or
 * mode not set on the element ({@link NumberValue#isInherited()}) comes from its style.
 */
public abstract class ChildReportElement extends ReportElement {

	/** The ids of the element's properties. */
	public enum Properties {
		X, Y, WIDTH, HEIGHT, KEY, STYLE, POSITION_TYPE, PRINT_IN_FIRST_WHOLE_BAND, FORECOLOR, BACKCOLOR, BACKGROUND_MODE
	}

	private Length x = new Length(0);

	private Length y = new Length(0);

	private Length width = new Length(0);

	private Length height = new Length(0);

	private String key;

	private Style style;

	private PositionType positionType = PositionType.FIX_RELATIVE_TO_TOP;

	private boolean printInFirstWholeBand;

	private NumberValue<Integer> forecolor = new NumberValue<Integer>(Integer.valueOf(0x000000), true);

	private NumberValue<Integer> backcolor = new NumberValue<Integer>(Integer.valueOf(0xFFFFFF), true);

	private EnumValue<BackgroundMode> mode = new EnumValue<BackgroundMode>(BackgroundMode.Transparent, true);

	// ---------------------------------------------------------------- container

	/** The container the element is in. */
	public IReportElementContainer getContainer() {
		return getParent();
	}

	public IReportElementContainer getParentContainer() {
		return getParent();
	}

	/** The container the element is in (short form used by the style resolvers). */
	public IReportElementContainer l() {
		return getParent();
	}

	// ---------------------------------------------------------------- bounds

	public Length getX() {
		return x;
	}

	public void setX(final Length x) {
		Length old = this.x;
		this.x = x;
		firePropertyChange(Properties.X, old, x);
	}

	public Length getY() {
		return y;
	}

	public void setY(final Length y) {
		Length old = this.y;
		this.y = y;
		firePropertyChange(Properties.Y, old, y);
	}

	public Length getWidth() {
		return width;
	}

	public void setWidth(final Length width) {
		Length old = this.width;
		this.width = width;
		firePropertyChange(Properties.WIDTH, old, width);
	}

	public Length getHeight() {
		return height;
	}

	public void setHeight(final Length height) {
		Length old = this.height;
		this.height = height;
		firePropertyChange(Properties.HEIGHT, old, height);
	}

	/** The position along the horizontal axis, which the page's guides (horizontal ruler) hold: the x position. */
	public Length getLocation() {
		return x;
	}

	/** The position along the vertical axis: the y position. */
	public Length getPosition() {
		return y;
	}

	/** The extent along the vertical axis: the height. */
	public Length getSize() {
		return height;
	}

	// ---------------------------------------------------------------- identity, placement

	/** The element's key; empty when it has none. */
	public String getKey() {
		return key == null ? "" : key;
	}

	public void setKey(final String key) {
		String old = this.key;
		this.key = key;
		firePropertyChange(Properties.KEY, old, key);
	}

	public PositionType getPositionType() {
		return positionType;
	}

	public void setPositionType(final PositionType positionType) {
		PositionType old = this.positionType;
		this.positionType = positionType;
		firePropertyChange(Properties.POSITION_TYPE, old, positionType);
	}

	public Boolean isPrintInFirstWholeBand() {
		return Boolean.valueOf(printInFirstWholeBand);
	}

	public void setPrintInFirstWholeBand(final boolean printInFirstWholeBand) {
		boolean old = this.printInFirstWholeBand;
		this.printInFirstWholeBand = printInFirstWholeBand;
		firePropertyChange(Properties.PRINT_IN_FIRST_WHOLE_BAND, Boolean.valueOf(old),
				Boolean.valueOf(printInFirstWholeBand));
	}

	// ---------------------------------------------------------------- style

	/** The element's style; null when the report's default style applies. */
	public Style getStyle() {
		return style;
	}

	/** The element's style (short form used by the style resolvers). */
	public Style a() {
		return style;
	}

	public void setStyle(final Style style) {
		Style old = this.style;
		this.style = style;
		firePropertyChange(Properties.STYLE, old, style);
	}

	/** The foreground colour (RGB). */
	public NumberValue<Integer> getColor() {
		return forecolor;
	}

	public void setColor(final NumberValue<Integer> color) {
		NumberValue<Integer> old = this.forecolor;
		this.forecolor = color;
		firePropertyChange(Properties.FORECOLOR, old, color);
	}

	/** The background colour (RGB). */
	public NumberValue<Integer> getStyledProperty() {
		return backcolor;
	}

	public void setBackcolor(final NumberValue<Integer> color) {
		NumberValue<Integer> old = this.backcolor;
		this.backcolor = color;
		firePropertyChange(Properties.BACKCOLOR, old, color);
	}

	/** Whether the background is painted (opaque) or not (transparent). */
	public EnumValue<BackgroundMode> getBackgroundMode() {
		return mode;
	}

	public void setBackgroundMode(final EnumValue<BackgroundMode> mode) {
		EnumValue<BackgroundMode> old = this.mode;
		this.mode = mode;
		firePropertyChange(Properties.BACKGROUND_MODE, old, mode);
	}

	/** A copy of the element (a copy dragged out of it), outside any container and without listeners. */
	public ChildReportElement p() {
		return (ChildReportElement) copy();
	}
}
