/*
 * Edits the top padding of an element's box as an integer property labelled "Top", with a default
 * of 0. New values are written straight to the box, and getOwnValue returns the padding set on the
 * box itself. getValue and getStyle both go through DebugFlags.topValue, so the shown value and
 * its style come from the same lookup.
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
public final class BoxTopPaddingEditor extends IntegerNumberProperty<ChildReportElement> {
	public static int counter;

	public BoxTopPaddingEditor() {
		super("Top", IBox.Properties.TOP_PADDING);
	}

	public void setValue(final ChildReportElement component, final NumberValue<Integer> padding, Map<String, Object> properties) {
		getBox(component).setTopPadding(padding);
	}

	public NumberValue<Integer> getValue(final ChildReportElement component) {
		// The looked-up value is cast to Integer and wrapped in a new NumberValue; the box's own
		// NumberValue is not returned.
		return new NumberValue<Integer>((Integer) DebugFlags.topValue(getBox(component), component).getValue());
	}

	@Override
	protected NumberValue<Integer> getOwnValue(ChildReportElement component) {
		return getBox(component).getTopPadding();
	}

	/**
	 * Every component passed in must implement IBoxContainer; any other element makes this cast
	 * throw ClassCastException.
	 */
	private IBox getBox(ReportElement component) {
		return ((IBoxContainer) component).getBox();
	}

	@Override
	protected String getDescription() {
		return "Top padding";
	}

	@Override
	protected NumberValue<Integer> getDefaultValue() {
		return new NumberValue<Integer>(0, true);
	}

	@Override
	protected Style getStyle(ChildReportElement component) {
		return (Style) DebugFlags.topValue(getBox(component), component).getStyle();
	}
}
