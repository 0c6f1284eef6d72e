/*
 * Holds the font values set directly on a text element or chart part and answers every other value
 * by inheritance. Own values live in an enum map, and a getter returns the stored value when there
 * is one. Otherwise it calls inheritedValue, which asks the parent font's matching getter or,
 * without a parent, resolves the mapped style property on whatever style the supplier gives at
 * that moment, and wraps the result as an inherited value. Setters store or drop the value and
 * fire a change for the font property. The parent and supplier are fixed at construction, and no
 * listener is added to either, so their later changes raise no events here.
 */
package com.syvovik.model.structure.impl;

import java.util.EnumMap;
import java.util.Map;
import java.util.function.Supplier;

import com.syvovik.model.basic.AbstractPropertyElement;
import com.syvovik.model.structure.BooleanValue;
import com.syvovik.model.structure.IFont;
import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.NumberValue;
import com.syvovik.model.structure.StringPropertyValue;

/**
 * The font of a text element or a chart part. A value not set on it is inherited: from its parent font when it has
 * one, else from the style the style supplier gives (through the parent styles), else the default.
 */
public class TextFont extends AbstractPropertyElement implements ITextFont {

	/**
	 * Supplier used when none is given. It yields null, so inheritance skips the style and goes
	 * straight to the default.
	 */
	private static final Supplier<Style> NO_STYLE = () -> null;

	/**
	 * Holds only properties set on this font itself. An absent key means the value is inherited,
	 * which is also what isSet reports.
	 */
	private final Map<IFont.Properties, NumberValue<?>> values = new EnumMap<IFont.Properties, NumberValue<?>>(
			IFont.Properties.class);

	private final ITextFont parentFont;

	/**
	 * Asked anew on each inherited read, so a change of the element's style shows up without
	 * rebuilding the font.
	 */
	private final Supplier<Style> style;

	public TextFont() {
		this(null, NO_STYLE);
	}

	/** A font that inherits from a parent font. */
	public TextFont(final ITextFont parentFont) {
		this(parentFont, NO_STYLE);
	}

	/** A font that inherits from the style the supplier gives (may give null), such as its element's style. */
	public TextFont(final Supplier<Style> style) {
		this(null, style);
	}

	/**
	 * Can take both a parent and a supplier, but the public constructors pass only one of them.
	 * When a parent is present, inheritedValue never consults the style.
	 */
	private TextFont(final ITextFont parentFont, final Supplier<Style> style) {
		this.parentFont = parentFont;
		// A null supplier is replaced so that inheritedValue can call get() without a null check.
		this.style = style == null ? NO_STYLE : style;
	}

	@Override
	public ITextFont getParentFont() {
		return parentFont;
	}

	/** The style property a font property inherits from. */
	static Style.Properties styleProperty(final IFont.Properties property) {
		switch (property) {
		case FONT_NAME:
			return Style.Properties.FONT_NAME;
		case FONT_SIZE:
			return Style.Properties.FONT_SIZE;
		case FONT_BOLD:
			return Style.Properties.BOLD;
		case FONT_ITALIC:
			return Style.Properties.ITALIC;
		case FONT_UNDERLINE:
			return Style.Properties.UNDERLINE;
		case FONT_STRIKETHROUGH:
			return Style.Properties.STRIKETHROUGH;
		case PDF_FONT_NAME:
			return Style.Properties.PDF_FONT_NAME;
		case PDF_FONT_ENCODING:
			return Style.Properties.PDF_ENCODING;
		// PDF_FONT_EMBEDDED, and any constant not named above, maps here.
		default:
			return Style.Properties.PDF_EMBEDDED;
		}
	}

	private static Object defaultValue(final IFont.Properties property) {
		switch (property) {
		case FONT_NAME:
			return Style.DEFAULT_FONT_NAME;
		case FONT_SIZE:
			return Integer.valueOf(Style.DEFAULT_FONT_SIZE);
		case PDF_FONT_NAME:
			return Style.DEFAULT_PDF_FONT_NAME;
		case PDF_FONT_ENCODING:
			return Style.DEFAULT_PDF_ENCODING;
		// The boolean properties (bold, italic, underline, strikethrough, PDF embedding) fall to
		// false here, as would any constant not named above.
		default:
			return Boolean.FALSE;
		}
	}

	/** The value this font inherits for a property (parent font, else style chain, else default). */
	protected Object inheritedValue(final IFont.Properties property) {
		if (parentFont != null) {
			// The parent's getter already applies its own inheritance, so a chain of fonts is
			// walked through it. A null answer from the parent falls back to the default.
			NumberValue<?> value = get(parentFont, property);
			return value == null ? defaultValue(property) : value.getValue();
		}
		Style s = style.get();
		// Example: there is no parent, and the supplier gives a style whose BOLD resolves to true,
		// so getBold returns a BooleanValue of true marked inherited. A null style or a null
		// resolve gives the default.
		Object value = s == null ? null : s.resolve(styleProperty(property));
		return value != null ? value : defaultValue(property);
	}

	private static NumberValue<?> get(final IFont font, final IFont.Properties property) {
		switch (property) {
		case FONT_NAME:
			return font.getFontName();
		case FONT_SIZE:
			return font.getFontSize();
		case FONT_BOLD:
			return font.getBold();
		case FONT_ITALIC:
			return font.getItalic();
		case FONT_UNDERLINE:
			return font.getUnderline();
		case FONT_STRIKETHROUGH:
			return font.getStrikethrough();
		case PDF_FONT_NAME:
			return font.getPdfFontName();
		case PDF_FONT_ENCODING:
			return font.getPdfEncoding();
		default:
			return font.getPdfEmbedded();
		}
	}

	/** Whether the property is set on this font itself. */
	public boolean isSet(final IFont.Properties property) {
		return values.containsKey(property);
	}

	private void set(final IFont.Properties property, final NumberValue<?> value) {
		NumberValue<?> old = values.get(property);
		// An unset value removes the key, so the property reverts to inheritance. The event still
		// carries the stored value from before (null if none) and the argument as passed, not the
		// newly inherited value.
		if (Style.isUnset(value)) {
			values.remove(property);
		} else {
			values.put(property, value);
		}
		firePropertyChange(property, old, value);
	}

	private StringPropertyValue string(final IFont.Properties property) {
		NumberValue<?> own = values.get(property);
		// The cast relies on set storing a string value under each string property; the setters'
		// parameter types keep that pairing.
		return own != null ? (StringPropertyValue) own
				: new StringPropertyValue((String) inheritedValue(property), true);
	}

	private BooleanValue bool(final IFont.Properties property) {
		NumberValue<?> own = values.get(property);
		return own != null ? (BooleanValue) own : new BooleanValue((Boolean) inheritedValue(property), true);
	}

	@Override
	public StringPropertyValue getFontName() {
		return string(IFont.Properties.FONT_NAME);
	}

	@Override
	public void setFontName(final StringPropertyValue name) {
		set(IFont.Properties.FONT_NAME, name);
	}

	@Override
	@SuppressWarnings("unchecked")
	public NumberValue<Integer> getFontSize() {
		// Follows the same own-or-inherited pattern as string and bool. An inherited size comes
		// back as an Integer, which is DEFAULT_FONT_SIZE when nothing else supplies one.
		NumberValue<?> own = values.get(IFont.Properties.FONT_SIZE);
		return own != null ? (NumberValue<Integer>) own
				: new NumberValue<Integer>((Integer) inheritedValue(IFont.Properties.FONT_SIZE), true);
	}

	@Override
	public void setFontSize(final NumberValue<Integer> size) {
		set(IFont.Properties.FONT_SIZE, size);
	}

	@Override
	public BooleanValue getBold() {
		return bool(IFont.Properties.FONT_BOLD);
	}

	@Override
	public void setBold(final BooleanValue bold) {
		set(IFont.Properties.FONT_BOLD, bold);
	}

	@Override
	public BooleanValue getItalic() {
		return bool(IFont.Properties.FONT_ITALIC);
	}

	@Override
	public void setItalic(final BooleanValue italic) {
		set(IFont.Properties.FONT_ITALIC, italic);
	}

	@Override
	public BooleanValue getUnderline() {
		return bool(IFont.Properties.FONT_UNDERLINE);
	}

	@Override
	public void setUnderline(final BooleanValue underline) {
		set(IFont.Properties.FONT_UNDERLINE, underline);
	}

	@Override
	public BooleanValue getStrikethrough() {
		return bool(IFont.Properties.FONT_STRIKETHROUGH);
	}

	@Override
	public void setStrikethrough(final BooleanValue strikethrough) {
		set(IFont.Properties.FONT_STRIKETHROUGH, strikethrough);
	}

	@Override
	public StringPropertyValue getPdfFontName() {
		return string(IFont.Properties.PDF_FONT_NAME);
	}

	@Override
	public void setPdfFontName(final StringPropertyValue name) {
		set(IFont.Properties.PDF_FONT_NAME, name);
	}

	@Override
	public StringPropertyValue getPdfEncoding() {
		return string(IFont.Properties.PDF_FONT_ENCODING);
	}

	@Override
	public void setPdfEncoding(final StringPropertyValue encoding) {
		set(IFont.Properties.PDF_FONT_ENCODING, encoding);
	}

	@Override
	public BooleanValue getPdfEmbedded() {
		return bool(IFont.Properties.PDF_FONT_EMBEDDED);
	}

	@Override
	public void setPdfEmbedded(final BooleanValue embedded) {
		set(IFont.Properties.PDF_FONT_EMBEDDED, embedded);
	}
}
