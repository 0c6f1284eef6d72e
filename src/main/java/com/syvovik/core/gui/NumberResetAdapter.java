package com.syvovik.core.gui;

import com.syvovik.model.structure.NumberValue;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.ToolItem;

/**
 * Reset adapter of {@link Number} elements
 */
class NumberResetAdapter extends SelectionAdapter {

	final PropertiesPanel owner;

	private final ValueHolder valueHolder;

	private final ToolItem toolItem;

	private final Button imageButton;

	/**
	 * Constructor
	 * 
	 * @param obj
	 *            {@link Object} used as holder for the value which has to be changed
	 * @param iconButton
	 *            {@link Button} which should be updated with the new value
	 * @param resetItem
	 *            {@link ToolItem} of the reset button
	 */
	NumberResetAdapter(PropertiesPanel owner, ValueHolder obj, Button iconButton,
			ToolItem resetItem) {
		this.owner = owner;
		this.valueHolder = obj;
		this.imageButton = iconButton;
		this.toolItem = resetItem;
	}

	public void widgetSelected(SelectionEvent event) {
		valueHolder.setValue(new NumberValue(new Integer(0), true));
		imageButton.setImage(ColorUtil.createColorImage(Display.getDefault(), (Integer) ((NumberValue) valueHolder
				.getValue()).getNumber()));
		toolItem.setEnabled(!((NumberValue) valueHolder.getValue()).isDefault());
	}
}
