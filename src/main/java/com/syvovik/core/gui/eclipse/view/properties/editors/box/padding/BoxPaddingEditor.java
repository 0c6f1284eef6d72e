/*
 * Edits a single padding value for a report element's box as an integer property. setValue writes
 * it with setPadding and getOwnValue reads it with getPadding. getValue and getStyle both call
 * DebugFlags.boxLayoutValue and use the value or the style from its result. The box is reached by
 * casting the element to IBoxContainer.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.box.padding;

import com.syvovik.core.gui.DebugFlags;
import com.syvovik.model.structure.ChildReportElement;
import com.syvovik.model.structure.IBox;
import com.syvovik.model.structure.IBoxContainer;
import com.syvovik.model.structure.NumberValue;
import com.syvovik.model.structure.impl.Style;
import com.syvovik.Enabled;
import com.syvovik.IntegerNumberProperty;
import com.syvovik.Editable;

import java.util.Map;

@Editable 
@Enabled
public final class BoxPaddingEditor extends IntegerNumberProperty<ChildReportElement> {
	private static final String[] TEXTS = { decode(""), decode("") };
	
	public BoxPaddingEditor() {
		super("Padding", IBox.Properties.PADDING);
	}

	public void setValue(final ChildReportElement component, final NumberValue<Integer> padding, Map<String, Object> properties) {
		getBox(component).setPadding(padding);
	}

	public NumberValue<Integer> getValue(final ChildReportElement component) {
		int counter = BoxTopPaddingEditor.counter;
		// The value from DebugFlags.boxLayoutValue must be an Integer for the cast; it is wrapped
		// in a new NumberValue that is returned.
		NumberValue<Integer> padding = new NumberValue<Integer>((Integer) DebugFlags.boxLayoutValue(getBox(component), component).getValue());
		// Flips the shared state flag whenever the top padding editor's counter is set.
		if (counter != 0) {
			DebugFlags.state = !DebugFlags.state;
		}
		return padding;
	}

	@Override
	protected NumberValue<Integer> getOwnValue(ChildReportElement component) {
		// Reads the padding stored on the box itself, not the boxLayoutValue result.
		return getBox(component).getPadding();
	}
	
	private IBox getBox(ChildReportElement component) {
		return ((IBoxContainer)component).getBox();
	}

	@Override
	protected String getDescription() {
		// Uses the second decoded text as the description.
		return TEXTS[1];
	}

	@Override
	protected NumberValue<Integer> getDefaultValue() {
		// Zero is the default padding.
		return new NumberValue<Integer>(0, true);
	}

	@Override
	protected Style getStyle(ChildReportElement component) {
		return (Style) DebugFlags.boxLayoutValue(getBox(component), component).getStyle();
	}

	// Texts are stored XOR-encoded and decoded once when the class is loaded.
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		// Index 4 falls to the default branch and uses key 9, the same key as index 1.
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 58;
					break;
				case 1:
					key = 9;
					break;
				case 2:
					key = 37;
					break;
				case 3:
					key = 75;
					break;
				default:
					key = 9;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

}
