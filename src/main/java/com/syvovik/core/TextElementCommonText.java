/*
 * Presents a TextElement to JasperReports as a read-only JRCommonText. Height, width and colors
 * come straight from the element's values, while markup, rotation and line spacing pass through
 * JasperConverter. The non-Own variants take their value via DebugFlags helpers applied to the
 * element, while the Own variants read the element's own property. Every setter is a no-op, and
 * style, key, mode and pen width always come back as null or zero.
 */
package com.syvovik.core;

import com.syvovik.core.gui.DebugFlags;
import com.syvovik.model.structure.basic.TextElement;
import com.syvovik.model.structure.enums.LineSpacing;
import com.syvovik.model.structure.enums.TextMarkup;
import com.syvovik.model.structure.enums.TextRotation;

import java.awt.Color;

import net.sf.jasperreports.engine.JRCommonText;
import net.sf.jasperreports.engine.JRDefaultStyleProvider;
import net.sf.jasperreports.engine.JRLineBox;
import net.sf.jasperreports.engine.JRParagraph;
import net.sf.jasperreports.engine.JRStyle;
import net.sf.jasperreports.engine.base.JRBaseLineBox;
import net.sf.jasperreports.engine.type.LineSpacingEnum;
import net.sf.jasperreports.engine.type.ModeEnum;
import net.sf.jasperreports.engine.type.RotationEnum;

class TextElementCommonText implements JRCommonText {

    private final TextElement element;
    
    TextElementCommonText(TextElement element) {
		super();
		this.element = element;
	}

	/**
	 * Backcolor and forecolor are null here; only the Own variants report the element's colors.
	 */
	public Color getBackcolor() {
		return null;
	}

	public Color getForecolor() {
		return null;
	}

	public String getKey() {
		return null;
	}

	public byte getPenWidth() {
		return 0;
	}

	public Byte getOwnPenWidth() {
		return null;
	}

	public Color getDefaultLineColor() {
		return null;
	}

	public JRLineBox getLineBox() {
		// A new empty line box is returned on each call, so changes made to it are not kept.
		return new JRBaseLineBox(null);
	}

	public JRParagraph getParagraph() {
		// A new ParagraphAdapter is also built on each call, and it receives both this adapter and
		// the element.
		return new ParagraphAdapter(this, null, element);
	}

	public String getStyleNameReference() {
		return null;
	}

	public Color getOwnBackcolor() {
		// Color(int) takes the low 24 bits as RGB and is fully opaque, so a value of 0xFF0000
		// gives red.
		return new Color(((Integer) element.getBackcolor().getValue()).intValue());
	}

	public Color getOwnForecolor() {
		return new Color(((Integer) element.getForecolor().getValue()).intValue());
	}

	public JRStyle getStyle() {
		return null;
	}

	public JRDefaultStyleProvider getDefaultStyleProvider() {
		return null;
	}

	public boolean isStyled() {
		return DebugFlags.isStyledMarkup(element);
	}

	public Boolean getOwnMarkupStyled() {
		// Returns null when the element has no markup, and otherwise true only for
		// TextMarkup.Styled.
		return element.getMarkup() == null ? null : TextMarkup.Styled.equals(element.getMarkup().getValue());
	}

	public String getMarkup() {
		return JasperConverter.toMarkup((TextMarkup) DebugFlags.textMarkup(element).getValue());
	}

	public String getOwnMarkup() {
		return JasperConverter.toMarkup((TextMarkup) element.getMarkup().getValue());
	}

	public int getHeight() {
		return element.getHeight().getValue();
	}

	public int getWidth() {
		return element.getWidth().getValue();
	}

	public RotationEnum getRotationValue() {
		return JasperConverter.toRotationEnum((TextRotation) DebugFlags.textRotation(element).getValue());
	}

	public RotationEnum getOwnRotationValue() {
		return JasperConverter.toRotationEnum((TextRotation) element.getRotation().getValue());
	}

	/**
	 * Unlike getOwnRotationByte, this returns the primitive byte from getValue and takes its
	 * rotation through DebugFlags.
	 */
	public byte getRotationByte() {
		return JasperConverter.toRotationEnum((TextRotation) DebugFlags.textRotation(element).getValue())
				.getValue();
	}

	public Byte getOwnRotationByte() {
		return JasperConverter.toRotationEnum((TextRotation) element.getRotation().getValue())
				.getValueByte();
	}

	public LineSpacingEnum getLineSpacingValue() {
		return JasperConverter.toLineSpacingEnum((LineSpacing) DebugFlags.lineSpacing(element).getValue());
	}

	public LineSpacingEnum getOwnLineSpacingValue() {
		return JasperConverter.toLineSpacingEnum((LineSpacing) element.getLineSpacing().getValue());
	}

	public byte getLineSpacingByte() {
		return JasperConverter.toLineSpacingEnum((LineSpacing) DebugFlags.lineSpacing(element).getValue())
				.getValue();
	}

	public Byte getOwnLineSpacingByte() {
		return JasperConverter.toLineSpacingEnum((LineSpacing) element.getLineSpacing().getValue())
				.getValueByte();
	}

	/**
	 * This setter and every other setter below discard their argument, so the element is never
	 * changed through this adapter.
	 */
	public void setMarkup(String markup) {
		// do nothing
	}

	public void setRotation(RotationEnum rotationEnum) {
		// do nothing
	}

	public void setRotationByte(byte rotation) {
		// do nothing
	}

	public void setOwnRotationByte(Byte rotation) {
		// do nothing
	}

	public void setLineSpacing(LineSpacingEnum lineSpacingEnum) {
		// do nothing
	}

	public void setLineSpacingByte(byte lineSpacing) {
		// do nothing
	}

	public void setOwnLineSpacingByte(Byte lineSpacing) {
		// do nothing
	}

	public int getFontSize() {
		// The DebugFlags value is cast to Integer and unboxed, and getFontsize widens it, so 12
		// becomes 12.0f.
		return (Integer) DebugFlags.textElementFontSize(element).getValue();
	}

	public float getFontsize() {
		return getFontSize();
	}

	public ModeEnum getModeValue() {
		return null;
	}

	public ModeEnum getOwnModeValue() {
		return null;
	}

	public void setBackcolor(Color color) {
		// do nothing
	}

	public void setForecolor(Color color) {
		// do nothing
	}

	public void setMode(ModeEnum modeEnum) {
		// do nothing
	}

	public void setModeByte(byte mode) {
		// do nothing
	}

	public void setOwnModeByte(Byte mode) {
		// do nothing
	}

}
