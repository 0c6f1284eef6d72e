/*
 * Checks a wizard page's text field on each edit. When the owner's input text is empty, it sets
 * the page error message to the string Messages returns for this class's key; when any text is
 * present, it passes null instead.
 */
package com.syvovik.core.gui;

import com.syvovik.core.Messages;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

class NonEmptyTextListener implements ModifyListener {
    final TextInputWizardPage owner;
    private static final String requiredMessage;

    static {
        // Decode the obfuscated string constant
        char[] cArr = "".toCharArray();
        for (int i = 0; i < cArr.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 89;
                    break;
                case 1:
                    key = 94;
                    break;
                case 2:
                    key = 99;
                    break;
                case 3:
                    key = 28;
                    break;
                default:
                    key = 22;
                    break;
            }
            cArr[i] = (char) (cArr[i] ^ key);
        }
        requiredMessage = new String(cArr).intern();
    }

    NonEmptyTextListener(TextInputWizardPage owner) {
        this.owner = owner;
    }

    @Override // org.eclipse.swt.events.ModifyListener
    public void modifyText(ModifyEvent e) {
        // Only the length is tested, so text made up only of spaces counts as present. The owner's
        // inputText field must already be set when the first modify event arrives.
        this.owner.setErrorMessage(this.owner.inputText.getText().length() > 0 ? null : Messages.getString(requiredMessage));
    }
}
