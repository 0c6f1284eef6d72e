/*
 * Edits the line style of the right pen on a report element's box as a combo-box property. Writes
 * go straight to the right pen through setValue. readValue takes the style stored on that pen,
 * while getValue and getStyle both call DebugFlags.rightStyle with the box and element and take
 * the value or the style from its result. Every path reaches the box by casting the element to
 * IBoxContainer, so the element must implement that interface.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.box.line;

import com.syvovik.core.gui.DebugFlags;
import com.syvovik.model.structure.ChildReportElement;
import com.syvovik.model.structure.IBox;
import com.syvovik.model.structure.IBoxContainer;
import com.syvovik.model.structure.LineStyle;
import com.syvovik.model.structure.Pen;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.enums.EnumValue;
import com.syvovik.model.structure.impl.Style;
import com.syvovik.EnumComboProperty;
import com.syvovik.Enabled;
import com.syvovik.Editable;

import java.util.Map;

@Editable 
@Enabled
public final class BoxRightLineStyleEditor extends EnumComboProperty<ChildReportElement, EnumValue<LineStyle>, LineStyle> {
	/**
	 * Decoded description texts, filled once per class load; getDescription reads index 1, so the
	 * array must keep at least two entries.
	 */
	private static final String[] TEXTS = { decode(""), decode("") };
	
	public BoxRightLineStyleEditor() {
		super("Right line style", Pen.Properties.LINE_STYLE);
	}

	public void setValue(final ChildReportElement component, final EnumValue<LineStyle> lineStyle, Map<String, Object> properties) {
		getBox(component).getRightPen().setLineStyle(lineStyle);
	}
	
	public EnumValue<LineStyle> getValue(final ChildReportElement component) {
		// Wraps a fresh EnumValue around the value from DebugFlags.rightStyle; a value that is not
		// a LineStyle throws ClassCastException at the cast.
		return new EnumValue<LineStyle>((LineStyle) DebugFlags.rightStyle(getBox(component), component).getValue());
	}

	private IBox getBox(ReportElement component) {
		// Throws ClassCastException for any element that does not implement IBoxContainer.
		return ((IBoxContainer)component).getBox();
	}

	@Override
	protected String getDescription() {
		return TEXTS[1];
	}
	
	@Override
	protected EnumValue<LineStyle> toValue(LineStyle lineStyle) {
		return new EnumValue<LineStyle>(lineStyle);
	}

	@Override
	protected EnumValue<LineStyle> readValue(ChildReportElement component) {
		return getBox(component).getRightPen().getLineStyle();
	}

	@Override
	protected boolean isDefaultValue(EnumValue<LineStyle> lineStyle) {
		// Only an unset value counts as the default, whatever line style it holds.
		return !lineStyle.isSet();
	}

	@Override
	protected EnumValue<LineStyle> getDefaultValue() {
		return new EnumValue<LineStyle>(LineStyle.getDefaultValue(), true);
	}

	@Override
	protected LineStyle[] getEnumValues() {
		return LineStyle.values();
	}

	@Override
	protected Style getStyle(ChildReportElement component) {
		return (Style) DebugFlags.rightStyle(getBox(component), component).getStyle();
	}

	// Texts are stored XOR-encoded and decoded once when the class is loaded.
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		// Each char is XORed with a key picked by its index modulo 5, so the five keys repeat;
		// index 7 gives 7 % 5 = 2 and so key 56.
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 52;
					break;
				case 1:
					key = 47;
					break;
				case 2:
					key = 56;
					break;
				case 3:
					key = 70;
					break;
				default:
					key = 89;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

}
