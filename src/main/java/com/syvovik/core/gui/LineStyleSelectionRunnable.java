/*
 * Copies the line style selected in a combo viewer into a value holder as an EnumValue. The reset
 * tool item is enabled only when that value is not the default. Nothing happens while the panel
 * has no current style.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.LineStyle;
import com.syvovik.model.structure.enums.EnumValue;

import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.ToolItem;

class LineStyleSelectionRunnable implements Runnable {
		final PropertiesPanel owner;
		private final ComboViewer viewer;
		private final ValueHolder valueHolder;
		private final ToolItem toolItem;
		
		LineStyleSelectionRunnable(PropertiesPanel owner, ComboViewer viewer, 
				ValueHolder valueHolder, ToolItem toolItem) {
			this.owner = owner;
			this.viewer = viewer;
			this.valueHolder = valueHolder;
			this.toolItem = toolItem;
		}
		
		@Override
		public void run() {
			if (owner.currentStyle != null) {
				LineStyle selected = (LineStyle) ((IStructuredSelection) viewer.getSelection()).getFirstElement();
				valueHolder.setValue(new EnumValue(selected));
				toolItem.setEnabled(!((EnumValue) valueHolder.getValue()).isDefault());
			}
		}
	}
