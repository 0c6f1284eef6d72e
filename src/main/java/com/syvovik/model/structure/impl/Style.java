package com.syvovik.model.structure.impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import com.syvovik.model.basic.AbstractPropertyElement;
import com.syvovik.model.basic.PropertyListener;
import com.syvovik.model.structure.BooleanValue;
import com.syvovik.model.structure.Box;
import com.syvovik.model.structure.HorizontalAlignment;
import com.syvovik.model.structure.IBox;
import com.syvovik.model.structure.NumberValue;
import com.syvovik.model.structure.Pen;
import com.syvovik.model.structure.ScaleImage;
import com.syvovik.model.structure.StringPropertyValue;
import com.syvovik.model.structure.VerticalAlignment;
import com.syvovik.model.structure.enums.BackgroundMode;
import com.syvovik.model.structure.enums.EnumValue;
import com.syvovik.model.structure.enums.LineSpacing;
import com.syvovik.model.structure.enums.TextMarkup;
import com.syvovik.model.structure.enums.TextRotation;

/**
 * A report style (JRXML {@code <style>}). Each attribute is held as a property value; an attribute that is not set
 * (absent, or a value flagged as default) is inherited from the parent style. Conditional styles belong to a style and
 * override it when their condition holds. A style may come from a style template (a {@code .jrtx} file).
 */
public class Style extends AbstractPropertyElement {

	/** The ids of a style's properties. */
	public enum Properties {
		NAME, PARENT, DEFAULT, TEMPLATE, CONDITIONAL_STYLES, CONDITION_EXPRESSION,
		FORECOLOR, BACKCOLOR, MODE, FILL, RADIUS, SCALE_IMAGE,
		HORIZONTAL_ALIGNMENT, VERTICAL_ALIGNMENT, ROTATION, MARKUP, LINE_SPACING, PATTERN, BLANK_WHEN_NULL,
		FONT_NAME, FONT_SIZE, BOLD, ITALIC, UNDERLINE, STRIKETHROUGH, PDF_FONT_NAME, PDF_ENCODING, PDF_EMBEDDED,
		PEN, BOX, PARAGRAPH
	}

	/** The id of the events fired when the parent (the inheritance) of a style changes. */
	public static final Properties PARENT_PROPERTY = Properties.PARENT;

	/** Stands for the document's default style where a style is selected. */
	public static final Style DEFAULT = new Style("Default");

	/** An empty style, shown when no style is selected. */
	public static final Style EMPTY = new Style("");

	/** Stands for "no parent style" in a choice of parent styles. */
	public static final Style NO_PARENT = new Style("");

	public static final int DEFAULT_FORECOLOR = 0x000000;

	public static final int DEFAULT_BACKCOLOR = 0xFFFFFF;

	public static final int DEFAULT_FONT_SIZE = 10;

	public static final String DEFAULT_FONT_NAME = "SansSerif";

	public static final String DEFAULT_PDF_FONT_NAME = "Helvetica";

	public static final String DEFAULT_PDF_ENCODING = "Cp1252";

	private final Map<Properties, Object> values = new EnumMap<Properties, Object>(Properties.class);

	private final List<ConditionalStyle> conditionalStyles = new ArrayList<ConditionalStyle>();

	private String name;

	private Style parent;

	private Boolean isDefault;

	private StyleTemplate template;

	private boolean templated;

	private final Pen pen = new Pen();

	private final IBox box = createBox();

	private final Paragraph paragraph = new Paragraph(this::getParentParagraph);

	public Style() {
	}

	public Style(final String name) {
		this.name = name;
	}

	// ---------------------------------------------------------------- identity, inheritance

	public String getName() {
		return name;
	}

	/** The style's name (the obfuscated callers' name for {@link #getName()}). */
	public String a() {
		return getName();
	}

	public void setName(final String name) {
		String old = this.name;
		this.name = name;
		firePropertyChange(Properties.NAME, old, name);
	}

	public void setName(final StringPropertyValue name) {
		setName(name == null ? null : name.getValue());
	}

	public Style getParent() {
		return parent;
	}

	/** The parent style (the obfuscated callers' name for {@link #getParent()}). */
	public Style d() {
		return getParent();
	}

	/** Sets the style this one inherits from; a style cannot inherit from itself or from its own descendants. */
	public void setParent(final Style parent) {
		for (Style s = parent; s != null; s = s.getParent()) {
			if (s == this) {
				throw new IllegalArgumentException("Cyclic style inheritance: " + name);
			}
		}
		Style old = this.parent;
		this.parent = parent;
		firePropertyChange(Properties.PARENT, old, parent);
	}

	/** Whether the style is the report's default style. */
	public Boolean getUseDefault() {
		return isDefault;
	}

	public void setDefault(final Boolean isDefault) {
		Boolean old = this.isDefault;
		this.isDefault = isDefault;
		firePropertyChange(Properties.DEFAULT, old, isDefault);
	}

	public void addListener(final PropertyListener listener) {
		addPropertyListener(listener);
	}

	public void removeListener(final PropertyListener listener) {
		removePropertyListener(listener);
	}

	// ---------------------------------------------------------------- resolution

	/** Whether the property is set on this style itself (not inherited). */
	public boolean isSet(final Properties property) {
		return values.containsKey(property);
	}

	/** The value set on this style itself, or {@code null} when it is not set here. */
	public Object getOwnValue(final Properties property) {
		return values.get(property);
	}

	/** The first style of the inheritance chain, starting with this one, that sets the property; else {@code null}. */
	public Style getDefiningStyle(final Properties property) {
		for (Style s = this; s != null; s = s.getParent()) {
			if (s.isSet(property)) {
				return s;
			}
		}
		return null;
	}

	/**
	 * The plain value of the property as this style resolves it: its own value, else the nearest ancestor's;
	 * {@code null} when no style of the chain sets it.
	 */
	public Object resolve(final Properties property) {
		Style s = getDefiningStyle(property);
		return s == null ? null : plain(s.values.get(property));
	}

	/**
	 * The effective value of an element's property: the element's own value when it is set, else the value its
	 * style resolves (through the parent styles), else the fallback.
	 */
	@SuppressWarnings("unchecked")
	public static <T> T resolve(final NumberValue<? extends T> own, final Style style, final Properties property,
			final T fallback) {
		if (own != null && !isUnset(own)) {
			return own.getValue();
		}
		Object inherited = style == null ? null : style.resolve(property);
		return inherited != null ? (T) inherited : fallback;
	}

	/** Whether a property value stands for "not set" (null, or flagged as default / inherited). */
	public static boolean isUnset(final Object value) {
		return value == null || value instanceof NumberValue<?> && ((NumberValue<?>) value).isDefault();
	}

	private static Object plain(final Object value) {
		return value instanceof NumberValue<?> ? ((NumberValue<?>) value).getValue() : value;
	}

	/** Stores (or, for an unset value, clears) a property and fires its change with the old and new values. */
	protected void setValue(final Properties property, final Object value) {
		Object old = values.get(property);
		if (isUnset(value)) {
			values.remove(property);
		} else {
			values.put(property, value);
		}
		firePropertyChange(property, old, value);
	}

	@SuppressWarnings("unchecked")
	private <V> V get(final Properties property, final V unset) {
		Object value = values.get(property);
		return value != null ? (V) value : unset;
	}

	private <T> T inherited(final Properties property, final T fallback) {
		Style p = getParent();
		Object value = p == null ? null : p.resolve(property);
		@SuppressWarnings("unchecked")
		T result = value != null ? (T) value : fallback;
		return result;
	}

	private BooleanValue bool(final Properties property) {
		return get(property, new BooleanValue(inherited(property, Boolean.FALSE), true));
	}

	private StringPropertyValue string(final Properties property, final String fallback) {
		return get(property, new StringPropertyValue(inherited(property, fallback), true));
	}

	private NumberValue<Integer> integer(final Properties property, final Integer fallback) {
		return get(property, new NumberValue<Integer>(inherited(property, fallback), true));
	}

	private <E> EnumValue<E> enumeration(final Properties property, final E fallback) {
		return get(property, new EnumValue<E>(inherited(property, fallback), true));
	}

	// ---------------------------------------------------------------- conditional styles

	/** The conditional styles of this style, in order. */
	public List<ConditionalStyle> c() {
		return Collections.unmodifiableList(conditionalStyles);
	}

	public List<ConditionalStyle> getConditionalStyles() {
		return c();
	}

	public void addConditionalStyle(final ConditionalStyle conditionalStyle) {
		if (conditionalStyle == null || conditionalStyles.contains(conditionalStyle)) {
			return;
		}
		conditionalStyle.setParentStyle(this);
		conditionalStyles.add(conditionalStyle);
		firePropertyEvent(Properties.CONDITIONAL_STYLES, null, conditionalStyle);
	}

	public void removeConditionalStyle(final ConditionalStyle conditionalStyle) {
		if (conditionalStyles.remove(conditionalStyle)) {
			conditionalStyle.setParentStyle(null);
			firePropertyEvent(Properties.CONDITIONAL_STYLES, conditionalStyle, null);
		}
	}

	// ---------------------------------------------------------------- template

	public boolean hasTemplate() {
		return templated && template != null;
	}

	/** Whether the style comes from a style template (the obfuscated callers' name for {@link #hasTemplate()}). */
	public boolean C() {
		return hasTemplate();
	}

	public StyleTemplate getTemplate() {
		return template;
	}

	/** The template of the style (the obfuscated callers' name for {@link #getTemplate()}). */
	public StyleTemplate D() {
		return getTemplate();
	}

	/** The template whose modified state follows this style's changes. */
	public StyleTemplate getStatus() {
		return template;
	}

	public void setTemplate(final StyleTemplate template) {
		StyleTemplate old = this.template;
		this.template = template;
		firePropertyChange(Properties.TEMPLATE, old, template);
	}

	public void setTemplated(final boolean templated) {
		this.templated = templated;
	}

	/** A style of a template can be edited unless the template is locked (read only). */
	public boolean isEditable() {
		return !hasTemplate() || !template.isLocked();
	}

	// ---------------------------------------------------------------- nested property groups

	public Pen getPen() {
		return pen;
	}

	/** The style's graphic pen (line colour, style and width). */
	public Pen getBorder() {
		return pen;
	}

	public Pen getLinePen() {
		return pen;
	}

	public IBox getBox() {
		return box;
	}

	public IBox getLineBox() {
		return box;
	}

	/** The style's box (the obfuscated callers' name for {@link #getBox()}). */
	public IBox B() {
		return box;
	}

	public Paragraph getParagraph() {
		return paragraph;
	}

	private Paragraph getParentParagraph() {
		return parent == null ? null : parent.getParagraph();
	}

	private static IBox createBox() {
		return new Box();
	}

	// ---------------------------------------------------------------- colours, mode, fill

	/** The foreground colour (RGB). */
	public NumberValue<Integer> getColor() {
		return integer(Properties.FORECOLOR, DEFAULT_FORECOLOR);
	}

	public NumberValue<Integer> getForegroundColor() {
		return getColor();
	}

	public void setColor(final NumberValue<Integer> color) {
		setValue(Properties.FORECOLOR, color);
	}

	/** The background colour (RGB). */
	public NumberValue<Integer> getBackgroundColor() {
		return integer(Properties.BACKCOLOR, DEFAULT_BACKCOLOR);
	}

	public NumberValue<Integer> getIntegerProperty() {
		return getBackgroundColor();
	}

	public void setBackgroundColor(final NumberValue<Integer> color) {
		setValue(Properties.BACKCOLOR, color);
	}

	public EnumValue<BackgroundMode> getBackgroundMode() {
		return enumeration(Properties.MODE, BackgroundMode.Opaque);
	}

	public void setBackgroundMode(final EnumValue<BackgroundMode> mode) {
		setValue(Properties.MODE, mode);
	}

	public EnumValue<ScaleImage> getScaleImage() {
		return enumeration(Properties.SCALE_IMAGE, ScaleImage.RetainShape);
	}

	public EnumValue<ScaleImage> getScaleProperty() {
		return getScaleImage();
	}

	public void setScaleImage(final EnumValue<ScaleImage> scale) {
		setValue(Properties.SCALE_IMAGE, scale);
	}

	/** The corner radius of rectangles (0: square corners). */
	public NumberValue<Integer> getRadius() {
		return integer(Properties.RADIUS, 0);
	}

	public void setRadius(final NumberValue<Integer> radius) {
		setValue(Properties.RADIUS, radius);
	}

	// ---------------------------------------------------------------- text

	public EnumValue<HorizontalAlignment> getHorizontalAlignment() {
		return enumeration(Properties.HORIZONTAL_ALIGNMENT, HorizontalAlignment.Left);
	}

	public void setHorizontalAlignment(final EnumValue<HorizontalAlignment> alignment) {
		setValue(Properties.HORIZONTAL_ALIGNMENT, alignment);
	}

	public EnumValue<VerticalAlignment> getVerticalAlignment() {
		return enumeration(Properties.VERTICAL_ALIGNMENT, VerticalAlignment.Top);
	}

	public EnumValue<VerticalAlignment> getVerticalAlignmentProperty() {
		return getVerticalAlignment();
	}

	public void setVerticalAlignment(final EnumValue<VerticalAlignment> alignment) {
		setValue(Properties.VERTICAL_ALIGNMENT, alignment);
	}

	public EnumValue<TextRotation> getRotation() {
		return enumeration(Properties.ROTATION, TextRotation.None);
	}

	public EnumValue<TextRotation> getTextRotationProperty() {
		return getRotation();
	}

	public void setRotation(final EnumValue<TextRotation> rotation) {
		setValue(Properties.ROTATION, rotation);
	}

	public EnumValue<TextMarkup> getMarkup() {
		return enumeration(Properties.MARKUP, TextMarkup.None);
	}

	/** The markup as this style resolves it (its own, else inherited, else none). */
	public TextMarkup getTextMarkup() {
		return getMarkup().getValue();
	}

	public void setMarkup(final EnumValue<TextMarkup> markup) {
		setValue(Properties.MARKUP, markup);
	}

	public EnumValue<LineSpacing> getLineSpacing() {
		return enumeration(Properties.LINE_SPACING, LineSpacing.getDefaultValue());
	}

	public void setLineSpacing(final EnumValue<LineSpacing> lineSpacing) {
		setValue(Properties.LINE_SPACING, lineSpacing);
	}

	/** The format pattern of the style's text fields, or {@code null}. */
	public String getFormatPattern() {
		return (String) resolve(Properties.PATTERN);
	}

	public String getFormat() {
		return getFormatPattern();
	}

	public void setPattern(final String pattern) {
		setValue(Properties.PATTERN, pattern == null || pattern.isEmpty() ? null : new StringPropertyValue(pattern));
	}

	public void setFormat(final String pattern) {
		setPattern(pattern);
	}

	/** Whether the style's text fields print blank instead of "null". */
	public BooleanValue getBooleanSetting() {
		return bool(Properties.BLANK_WHEN_NULL);
	}

	public BooleanValue getFormatEnabled() {
		return getBooleanSetting();
	}

	/** Whether blank-when-null is left to the parent style. */
	public Boolean getFormatFlag() {
		return Boolean.valueOf(!isSet(Properties.BLANK_WHEN_NULL));
	}

	public void setFormatFlag(final BooleanValue blankWhenNull) {
		setValue(Properties.BLANK_WHEN_NULL, blankWhenNull);
	}

	public void setFormatted(final BooleanValue blankWhenNull) {
		setFormatFlag(blankWhenNull);
	}

	// ---------------------------------------------------------------- font

	public StringPropertyValue getPattern() {
		return string(Properties.FONT_NAME, DEFAULT_FONT_NAME);
	}

	public StringPropertyValue getPatternValue() {
		return getPattern();
	}

	/** Sets the font name. */
	public void setPattern(final StringPropertyValue fontName) {
		setValue(Properties.FONT_NAME, fontName);
	}

	public NumberValue<Integer> getFontSize() {
		return integer(Properties.FONT_SIZE, DEFAULT_FONT_SIZE);
	}

	public NumberValue<Integer> getNumberProperty() {
		return getFontSize();
	}

	public NumberValue<Integer> getSpinnerValue() {
		return getFontSize();
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void setFontSize(final NumberValue size) {
		setValue(Properties.FONT_SIZE, size);
	}

	@SuppressWarnings("rawtypes")
	public void setSize(final NumberValue size) {
		setFontSize(size);
	}

	@SuppressWarnings("rawtypes")
	public void setNumberValue(final NumberValue size) {
		setFontSize(size);
	}

	public BooleanValue getBold() {
		return bool(Properties.BOLD);
	}

	public BooleanValue getFlagProperty() {
		return getBold();
	}

	public void setBold(final BooleanValue bold) {
		setValue(Properties.BOLD, bold);
	}

	public BooleanValue getItalic() {
		return bool(Properties.ITALIC);
	}

	public void setItalic(final BooleanValue italic) {
		setValue(Properties.ITALIC, italic);
	}

	public BooleanValue getUnderline() {
		return bool(Properties.UNDERLINE);
	}

	public BooleanValue getBooleanStyleProperty() {
		return getUnderline();
	}

	public void setUnderline(final BooleanValue underline) {
		setValue(Properties.UNDERLINE, underline);
	}

	public BooleanValue getStrike() {
		return bool(Properties.STRIKETHROUGH);
	}

	public BooleanValue getFlag() {
		return getStrike();
	}

	public void setStrikeThrough(final BooleanValue strikeThrough) {
		setValue(Properties.STRIKETHROUGH, strikeThrough);
	}

	public StringPropertyValue getFormatValue() {
		return string(Properties.PDF_FONT_NAME, DEFAULT_PDF_FONT_NAME);
	}

	/** Sets the PDF font name. */
	public void setFormat(final StringPropertyValue pdfFontName) {
		setValue(Properties.PDF_FONT_NAME, pdfFontName);
	}

	public StringPropertyValue getNameValue() {
		return string(Properties.PDF_ENCODING, DEFAULT_PDF_ENCODING);
	}

	/** Sets the PDF encoding. */
	public void setFormatName(final StringPropertyValue pdfEncoding) {
		setValue(Properties.PDF_ENCODING, pdfEncoding);
	}

	/** Whether the PDF font is embedded. */
	public BooleanValue getBooleanProperty() {
		return bool(Properties.PDF_EMBEDDED);
	}

	public void setPdfEmbedded(final BooleanValue embedded) {
		setValue(Properties.PDF_EMBEDDED, embedded);
	}

	@Override
	public String toString() {
		return name == null ? "" : name;
	}
}
