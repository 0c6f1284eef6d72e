/*
 * Opens a color dialog when its button is selected and preselects the current color if the value
 * holder has one. On confirmation it stores the chosen color as an integer NumberValue, repaints
 * the swatch button's image with that color, and enables the tool item only when the new value is
 * not the default.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.NumberValue;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.ColorDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.ToolItem;

class ColorChooserAdapter extends SelectionAdapter {
	
	final PropertiesPanel owner;
	private final ValueHolder valueHolder; 
	private final Button swatch;
	private final ToolItem toolItem;
	
	ColorChooserAdapter(PropertiesPanel owner, ValueHolder valueHolder, Button swatch, ToolItem toolItem ){
		this.owner = owner;
		this.valueHolder = valueHolder;
		this.swatch = swatch;
		this.toolItem = toolItem;
	}
	
	public void widgetSelected(SelectionEvent event) {
		ColorDialog cd = new ColorDialog(Display.getDefault().getActiveShell());
		if(valueHolder.getValue()!=null)
			cd.setRGB(ColorUtil.toRGB(((Integer) ((NumberValue)valueHolder.getValue()).getValue()).intValue()));
		RGB color = cd.open();
		// A null result means the dialog was cancelled, so nothing is changed.
		if(color!=null){
			valueHolder.setValue(new NumberValue(new Integer(ColorUtil.toInt(color))));
			swatch.setImage(ColorUtil.createImage(Display.getDefault(), (Integer) ((NumberValue)valueHolder.getValue()).getValue()));
			toolItem.setEnabled(!((NumberValue)valueHolder.getValue()).isDefault());
		}
	}
	
}
