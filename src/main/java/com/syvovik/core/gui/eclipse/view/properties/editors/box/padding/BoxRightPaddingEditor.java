/*
 * Edits the right padding of a report element's box as an integer property. setValue writes and
 * getOwnValue reads the box's right padding directly. getValue and getStyle both call
 * DebugFlags.rightValue and take the value or the style from its result. The element must
 * implement IBoxContainer, since every path casts it to reach the box.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.box.padding;

import com.syvovik.core.gui.DebugFlags;
import com.syvovik.model.structure.ChildReportElement;
import com.syvovik.model.structure.IBox;
import com.syvovik.model.structure.IBoxContainer;
import com.syvovik.model.structure.NumberValue;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.impl.Style;
import com.syvovik.Enabled;
import com.syvovik.IntegerNumberProperty;
import com.syvovik.Editable;

import java.util.Map;

@Editable 
@Enabled
public final class BoxRightPaddingEditor extends IntegerNumberProperty<ChildReportElement> {
	private static final String[] TEXTS = { decode(""), decode("") };
	
	public BoxRightPaddingEditor() {
		super("Right padding", IBox.Properties.RIGHT_PADDING);
	}

	public void setValue(final ChildReportElement component, final NumberValue<Integer> padding, Map<String, Object> properties) {
		getBox(component).setRightPadding(padding);	
	}

	public NumberValue<Integer> getValue(final ChildReportElement component) {
		// The value from DebugFlags.rightValue is cast to Integer, so any other type throws, and
		// is wrapped in a new NumberValue.
		return new NumberValue<Integer>((Integer) DebugFlags.rightValue(getBox(component), component).getValue());
	}

	@Override
	protected NumberValue<Integer> getOwnValue(ChildReportElement component) {
		return getBox(component).getRightPadding();
	}
	
	private IBox getBox(ReportElement component) {
		// Throws ClassCastException for an element that does not implement IBoxContainer.
		return ((IBoxContainer)component).getBox();
	}

	@Override
	protected String getDescription() {
		// Uses the second decoded text as the description.
		return TEXTS[1];
	}

	@Override
	protected NumberValue<Integer> getDefaultValue() {
		// Zero is the default right padding.
		return new NumberValue<Integer>(0, true);
	}

	@Override
	protected Style getStyle(ChildReportElement component) {
		return (Style) DebugFlags.rightValue(getBox(component), component).getStyle();
	}

	// Texts are stored XOR-encoded and decoded once when the class is loaded.
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		// Index 6 gives 6 % 5 = 1 and so key 100.
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 50;
					break;
				case 1:
					key = 100;
					break;
				case 2:
					key = 17;
					break;
				case 3:
					key = 47;
					break;
				default:
					key = 22;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

}
