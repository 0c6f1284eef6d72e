/*
 * Stores the font values a chart part sets itself and answers the rest from a parent font,
 * normally the chart's font, or from fixed defaults. Reading goes through get, which returns an
 * own value or wraps the parent's or default value as inherited. It registers a listener on the
 * parent and re-fires the parent's change events for any property it does not override, with the
 * values rewrapped as inherited. Setting or clearing a value fires a change carrying the effective
 * values before and after.
 */
package com.syvovik.model.structure.impl.chart;

import com.syvovik.model.basic.AbstractPropertyElement;
import com.syvovik.model.basic.PropertyListener;
import com.syvovik.model.structure.BooleanValue;
import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.NumberValue;
import com.syvovik.model.structure.StringPropertyValue;
import com.syvovik.model.structure.impl.Style;

import java.util.EnumMap;
import java.util.Map;

/**
 * A font of a chart part (title, subtitle, legend, item labels, axes, value display, tick labels). A value it does
 * not set is inherited: it reads as its parent font's value (the chart's font), or as the default when it has no
 * parent, and a change of the parent's value is told to this font's listeners too.
 */
public class ChartFont extends AbstractPropertyElement implements ITextFont {

	/**
	 * Holds only overridden properties. A missing key is what makes a property follow the parent,
	 * both for reads and for forwarded events.
	 */
	private final Map<Properties, NumberValue<?>> values = new EnumMap<Properties, NumberValue<?>>(Properties.class);

	private final PropertyListener parentListener = new PropertyListener() {
		@Override
		public void propertyChanged(final Enum<?> property, final Object oldValue, final Object newValue) {
			// An overridden property hides the parent's change, since this font's effective value
			// did not move; other properties are forwarded. The instanceof check skips events
			// whose key is not a font property.
			if (property instanceof Properties && !values.containsKey(property)) {
				firePropertyEvent(property, inherited(oldValue), inherited(newValue));
			}
		}
	};

	/**
	 * Not final, because setParentFont may swap it, moving the listener along with it.
	 */
	private ITextFont parentFont;

	public ChartFont() {
	}

	public ChartFont(final ITextFont parentFont) {
		setParentFont(parentFont);
	}

	@Override
	public ITextFont getParentFont() {
		return parentFont;
	}

	/** Sets the font whose values this font inherits. */
	public void setParentFont(final ITextFont parentFont) {
		if (this.parentFont != null) {
			// Detaching from the old parent first keeps it from forwarding events after the swap.
			// Setting the same parent again removes and re-adds the one listener, so it is never
			// registered twice.
			this.parentFont.removePropertyListener(parentListener);
		}
		this.parentFont = parentFont;
		if (parentFont != null) {
			parentFont.addPropertyListener(parentListener);
		}
	}

	/** The value of a property: its own if set, else the parent's (or the default), marked inherited. */
	private NumberValue<?> get(final Properties property) {
		NumberValue<?> own = values.get(property);
		if (own != null) {
			return own;
		}
		// Example: with no own size and a parent size of 12, this returns a new NumberValue of 12
		// marked inherited. With no parent it would hold DEFAULT_FONT_SIZE instead.
		Object value = parentFont != null ? parentValue(property).getValue() : defaultValue(property);
		return inherited(property, value);
	}

	/**
	 * Each getter of the parent already resolves its own inheritance, so chains of fonts resolve
	 * through here. This is only called when parentFont is non-null.
	 */
	private NumberValue<?> parentValue(final Properties property) {
		switch (property) {
		case FONT_NAME:
			return parentFont.getFontName();
		case FONT_SIZE:
			return parentFont.getFontSize();
		case FONT_BOLD:
			return parentFont.getBold();
		case FONT_ITALIC:
			return parentFont.getItalic();
		case FONT_UNDERLINE:
			return parentFont.getUnderline();
		case FONT_STRIKETHROUGH:
			return parentFont.getStrikethrough();
		case PDF_FONT_NAME:
			return parentFont.getPdfFontName();
		case PDF_FONT_ENCODING:
			return parentFont.getPdfEncoding();
		default:
			return parentFont.getPdfEmbedded();
		}
	}

	private static Object defaultValue(final Properties property) {
		switch (property) {
		case FONT_NAME:
			return Style.DEFAULT_FONT_NAME;
		case FONT_SIZE:
			return Integer.valueOf(Style.DEFAULT_FONT_SIZE);
		case PDF_FONT_NAME:
			return Style.DEFAULT_PDF_FONT_NAME;
		case PDF_FONT_ENCODING:
			return Style.DEFAULT_PDF_ENCODING;
		default:
			return Boolean.FALSE;
		}
	}

	/**
	 * Chooses the wrapper by property so that each getter's cast matches: string values for the
	 * three string properties, an Integer value for the size, and booleans for the rest.
	 */
	private static NumberValue<?> inherited(final Properties property, final Object value) {
		switch (property) {
		case FONT_NAME:
		case PDF_FONT_NAME:
		case PDF_FONT_ENCODING:
			return new StringPropertyValue((String) value, true);
		case FONT_SIZE:
			return new NumberValue<Integer>((Integer) value, true);
		default:
			return new BooleanValue((Boolean) value, true);
		}
	}

	/** A parent's value as this font reads it. */
	private static Object inherited(final Object value) {
		// BooleanValue and StringPropertyValue are tested before NumberValue because they are
		// assignable to it; tested the other way round, they would lose their own type. Anything
		// else, such as null, passes through unchanged.
		if (value instanceof BooleanValue) {
			return new BooleanValue(((BooleanValue) value).getValue(), true);
		}
		if (value instanceof StringPropertyValue) {
			return new StringPropertyValue(((StringPropertyValue) value).getValue(), true);
		}
		if (value instanceof NumberValue<?>) {
			return new NumberValue<Object>(((NumberValue<?>) value).getValue(), true);
		}
		return value;
	}

	/** Sets a value; a null or inherited value unsets it, so that it comes from the parent again. */
	private void set(final Properties property, final NumberValue<?> value) {
		// Reading the effective value before and after lets listeners see the inherited value show
		// through. For example, removing an own size of 14 over a parent's 12 fires old 14 and new
		// 12.
		NumberValue<?> old = get(property);
		if (Style.isUnset(value)) {
			values.remove(property);
		} else {
			values.put(property, value);
		}
		firePropertyChange(property, old, get(property));
	}

	@Override
	public StringPropertyValue getFontName() {
		return (StringPropertyValue) get(Properties.FONT_NAME);
	}

	@Override
	public void setFontName(final StringPropertyValue name) {
		set(Properties.FONT_NAME, name);
	}

	@Override
	@SuppressWarnings("unchecked")
	public NumberValue<Integer> getFontSize() {
		return (NumberValue<Integer>) get(Properties.FONT_SIZE);
	}

	@Override
	public void setFontSize(final NumberValue<Integer> size) {
		set(Properties.FONT_SIZE, size);
	}

	@Override
	public BooleanValue getBold() {
		return (BooleanValue) get(Properties.FONT_BOLD);
	}

	@Override
	public void setBold(final BooleanValue bold) {
		set(Properties.FONT_BOLD, bold);
	}

	@Override
	public BooleanValue getItalic() {
		return (BooleanValue) get(Properties.FONT_ITALIC);
	}

	@Override
	public void setItalic(final BooleanValue italic) {
		set(Properties.FONT_ITALIC, italic);
	}

	@Override
	public BooleanValue getUnderline() {
		return (BooleanValue) get(Properties.FONT_UNDERLINE);
	}

	@Override
	public void setUnderline(final BooleanValue underline) {
		set(Properties.FONT_UNDERLINE, underline);
	}

	@Override
	public BooleanValue getStrikethrough() {
		return (BooleanValue) get(Properties.FONT_STRIKETHROUGH);
	}

	@Override
	public void setStrikethrough(final BooleanValue strikethrough) {
		set(Properties.FONT_STRIKETHROUGH, strikethrough);
	}

	@Override
	public StringPropertyValue getPdfFontName() {
		return (StringPropertyValue) get(Properties.PDF_FONT_NAME);
	}

	@Override
	public void setPdfFontName(final StringPropertyValue name) {
		set(Properties.PDF_FONT_NAME, name);
	}

	@Override
	public StringPropertyValue getPdfEncoding() {
		return (StringPropertyValue) get(Properties.PDF_FONT_ENCODING);
	}

	@Override
	public void setPdfEncoding(final StringPropertyValue encoding) {
		set(Properties.PDF_FONT_ENCODING, encoding);
	}

	@Override
	public BooleanValue getPdfEmbedded() {
		return (BooleanValue) get(Properties.PDF_FONT_EMBEDDED);
	}

	@Override
	public void setPdfEmbedded(final BooleanValue embedded) {
		set(Properties.PDF_FONT_EMBEDDED, embedded);
	}
}
