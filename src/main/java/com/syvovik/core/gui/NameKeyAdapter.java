/*
 * Renames the style being edited in the properties panel when Enter is pressed in its name field.
 * If the typed name equals the current name, nothing happens. If the typed name is not yet in the
 * report's style map, it is applied and the style viewer row is refreshed. If another style
 * already has that name, the field is reset to the current name and an error dialog explains the
 * clash.
 */
package com.syvovik.core.gui;

import com.syvovik.core.Messages;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;

class NameKeyAdapter extends KeyAdapter
{
    final PropertiesPanel owner;

    NameKeyAdapter(PropertiesPanel panel)
    {
        super();
        owner = panel;
    }

    public void keyPressed(KeyEvent event)
    {
        // Both the main Enter key and the keypad Enter trigger the rename, and all other keys are
        // ignored.
        if (event.keyCode == SWT.CR || event.keyCode == SWT.KEYPAD_CR)
        {
            if (owner.currentStyle.getName().equals(owner.styleNameText.getText()))
            {
                return;
            }
            if (owner.report.getStyleMap().get(owner.styleNameText.getText()) == null)
            {
                owner.currentStyle.setName(owner.styleNameText.getText());
                owner.styleViewer.refresh(owner.currentStyle);
                if (PropertiesPanel.controlState == 0)
                {
                    return;
                }
            }
            // the name goes back first: the dialog takes the focus, and NameFocusListener must not report it again
            owner.styleNameText.setText(owner.currentStyle.getName());
            MessageDialog.openError(
                    owner.getShell(),
                    Messages.getString(messages[0]),
                    Messages.getString(messages[1]));
        }
    }
    private static final String[] messages;

    static
	{
		messages = new String [] {
		    "Style name",
		    "This name is taken by another style. Choose another name."
		    };
	}
}
