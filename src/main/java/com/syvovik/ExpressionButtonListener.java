/*
 * Opens an expression editor dialog when the owner's button is selected, seeded with the text of
 * the owner's expression field and given the String class's canonical name as its only type. The
 * edited text is copied back only when the dialog closes with OK; cancelling leaves the field
 * unchanged.
 */
package com.syvovik;

import com.syvovik.core.shared.ui.ExpressionEditorDialog;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class ExpressionButtonListener extends SelectionAdapter {
	final ParameterSelectionDialog owner;

	private static final String lookupString;

	// Decodes the embedded string constant
	static {
		char[] chars = "".toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 17;
					break;
				case 1:
					key = 91;
					break;
				case 2:
					key = 70;
					break;
				case 3:
					key = 55;
					break;
				default:
					key = 81;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		// Interning makes the built string the JVM's canonical instance for its content.
		lookupString = new String(chars).intern();
	}

	ExpressionButtonListener(ParameterSelectionDialog dialog) {

		owner = dialog;


	}

    public void widgetSelected(SelectionEvent e) {  
        ExpressionEditorDialog dialog = new ExpressionEditorDialog(lookupString , 
                owner.getShell(), new String[] { String.class.getCanonicalName() }, true);
        
        dialog.setExpressionText(owner.expressionText.getText());
        if (dialog.open() == Dialog.OK) {
            owner.expressionText.setText(dialog.getExpressionText());
        }      
    }
}
