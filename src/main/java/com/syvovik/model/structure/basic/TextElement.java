package com.syvovik.model.structure.basic;

import com.syvovik.model.structure.HorizontalAlignment;
import com.syvovik.model.structure.IBox;
import com.syvovik.model.structure.IBoxContainer;
import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.NumberValue;
import com.syvovik.model.structure.ResizableReportElement;
import com.syvovik.model.structure.VerticalAlignment;
import com.syvovik.model.structure.enums.EnumValue;
import com.syvovik.model.structure.enums.LineSpacing;
import com.syvovik.model.structure.enums.TextMarkup;
import com.syvovik.model.structure.enums.TextRotation;
import com.syvovik.model.structure.impl.Paragraph;
import com.syvovik.model.structure.impl.Style;
import com.syvovik.model.structure.impl.TextFont;

/**
 * A text element (static text or text field): font, paragraph, alignments, rotation, markup and line spacing. A
 * property left unset (a value flagged as default) is taken from the element's style and its parent styles.
 */
public abstract class TextElement extends ResizableReportElement implements IBoxContainer {

	/** The ids of a text element's properties. */
	public enum Properties {
		HORIZONTAL_ALIGNMENT, VERTICAL_ALIGNMENT, ROTATION, MARKUP, LINE_SPACING
	}

	private EnumValue<HorizontalAlignment> horizontalAlignment = new EnumValue<HorizontalAlignment>(
			HorizontalAlignment.getDefaultValue(), true);

	private EnumValue<VerticalAlignment> verticalAlignment = new EnumValue<VerticalAlignment>(
			VerticalAlignment.getDefaultValue(), true);

	private EnumValue<TextRotation> rotation = new EnumValue<TextRotation>(TextRotation.getDefaultValue(), true);

	private EnumValue<TextMarkup> markup = new EnumValue<TextMarkup>(TextMarkup.getDefaultValue(), true);

	private EnumValue<LineSpacing> lineSpacing = new EnumValue<LineSpacing>(LineSpacing.getDefaultValue(), true);

	private final TextFont font = new TextFont(this::getStyle);

	private final Paragraph paragraph = new Paragraph(this::getStyleParagraph);

	private final IBox box = BasicReportElementFactory.newBox();

	/** The text the element shows: the static text, or the text field's expression. */
	public abstract String getText();

	private Paragraph getStyleParagraph() {
		Style style = getStyle();
		return style == null ? null : style.getParagraph();
	}

	// ---------------------------------------------------------------- own (local) values

	public EnumValue<HorizontalAlignment> getHorizontalAlignment() {
		return horizontalAlignment;
	}

	public void setHorizontalAlignment(final EnumValue<HorizontalAlignment> alignment) {
		EnumValue<HorizontalAlignment> old = horizontalAlignment;
		horizontalAlignment = alignment;
		firePropertyChange(Properties.HORIZONTAL_ALIGNMENT, old, alignment);
	}

	public EnumValue<VerticalAlignment> getVerticalAlignment() {
		return verticalAlignment;
	}

	public void setVerticalAlignment(final EnumValue<VerticalAlignment> alignment) {
		EnumValue<VerticalAlignment> old = verticalAlignment;
		verticalAlignment = alignment;
		firePropertyChange(Properties.VERTICAL_ALIGNMENT, old, alignment);
	}

	public EnumValue<TextRotation> getRotation() {
		return rotation;
	}

	public EnumValue<TextRotation> getRotationProperty() {
		return rotation;
	}

	public void setRotation(final EnumValue<TextRotation> rotation) {
		EnumValue<TextRotation> old = this.rotation;
		this.rotation = rotation;
		firePropertyChange(Properties.ROTATION, old, rotation);
	}

	public EnumValue<TextMarkup> getMarkup() {
		return markup;
	}

	public void setMarkup(final EnumValue<TextMarkup> markup) {
		EnumValue<TextMarkup> old = this.markup;
		this.markup = markup;
		firePropertyChange(Properties.MARKUP, old, markup);
	}

	public EnumValue<LineSpacing> getLineSpacing() {
		return lineSpacing;
	}

	public void setLineSpacing(final EnumValue<LineSpacing> lineSpacing) {
		EnumValue<LineSpacing> old = this.lineSpacing;
		this.lineSpacing = lineSpacing;
		firePropertyChange(Properties.LINE_SPACING, old, lineSpacing);
	}

	/** The foreground colour (own value; unset: the style's). */
	public NumberValue<Integer> getForecolor() {
		return getColor();
	}

	/** The background colour (own value; unset: the style's). */
	public NumberValue<Integer> getBackcolor() {
		return getStyledProperty();
	}

	public ITextFont getFont() {
		return font;
	}

	public ITextFont getTextFont() {
		return font;
	}

	public Paragraph getParagraph() {
		return paragraph;
	}

	@Override
	public IBox getBox() {
		return box;
	}

	// ---------------------------------------------------------------- resolved values

	/** The markup in effect: the element's own, else its style's (through the parent styles), else none. */
	public TextMarkup d() {
		return Style.resolve(markup, getStyle(), Style.Properties.MARKUP, TextMarkup.getDefaultValue());
	}

	/** The horizontal alignment in effect (own, else the style chain's, else left). */
	public HorizontalAlignment getEffectiveHorizontalAlignment() {
		return Style.resolve(horizontalAlignment, getStyle(), Style.Properties.HORIZONTAL_ALIGNMENT,
				HorizontalAlignment.getDefaultValue());
	}
}
