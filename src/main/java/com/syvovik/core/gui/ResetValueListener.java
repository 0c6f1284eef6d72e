/*
 * Resets a numeric property when its clear tool item is chosen: stores a NumberValue of 0.0 with
 * its flag set true, shows the held number in the text field, then disables both the enablement
 * toggle and the clear item.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.NumberValue;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolItem;

class ResetValueListener
        extends SelectionAdapter {
    final PropertiesPanel owner;
    private final ValueHolder valueHolder;
    private final Text textField;
    private final EnablementToggle enablementToggle;
    private final ToolItem clearItem;

    ResetValueListener(PropertiesPanel owner, ValueHolder valueHolder, Text textField,
                       EnablementToggle enablementToggle, ToolItem clearItem) {
        this.owner = owner;
        this.valueHolder = valueHolder;
        this.textField = textField;
        this.enablementToggle = enablementToggle;
        this.clearItem = clearItem;
    }

    @Override
    public void widgetSelected(SelectionEvent selectionEvent) {
        this.valueHolder.setValue(new NumberValue(new Float(0.0F), true));
        // Reads the value back through the holder rather than using the literal, so the field
        // shows whatever the holder kept; the cast needs the holder to return a NumberValue.
        this.textField.setText(String.valueOf(((NumberValue) this.valueHolder.getValue()).getNumber()));
        this.enablementToggle.setEnabled(false);
        this.clearItem.setEnabled(false);
    }
}
