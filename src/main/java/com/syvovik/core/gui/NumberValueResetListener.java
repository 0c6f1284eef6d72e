/*
 * Reset button for one integer property of the style: it stores a NumberValue of 0 flagged true
 * through the holder, reads back what the holder then returns, shows it in the text field,
 * refreshes and disables the button.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.NumberValue;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolItem;

/**
 * Resets an integer value of the current style to the inherited one and shows it.
 */
class NumberValueResetListener extends SelectionAdapter {

	final PropertiesPanel owner;
	private final ValueHolder<NumberValue<Integer>> valueHolder;
	private final Text text;
	private final ValueRefresher refresher;
	private final ToolItem resetItem;

	NumberValueResetListener(final PropertiesPanel owner, final ValueHolder<NumberValue<Integer>> valueHolder,
			final Text text, final ValueRefresher refresher, final ToolItem resetItem) {
		this.owner = owner;
		this.valueHolder = valueHolder;
		this.text = text;
		this.refresher = refresher;
		this.resetItem = resetItem;
	}

	@Override
	public void widgetSelected(final SelectionEvent event) {
		valueHolder.setValue(new NumberValue<Integer>(Integer.valueOf(0), true));
		final NumberValue<Integer> value = valueHolder.getValue();
		// A missing value or a value with no number shows as an empty field rather than the text
		// null.
		text.setText(value == null || value.getValue() == null ? "" : String.valueOf(value.getValue()));
		refresher.refresh(false);
		resetItem.setEnabled(false);
	}
}
