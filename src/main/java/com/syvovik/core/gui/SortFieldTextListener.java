/*
 * Validates the sort field dialog as the user types. After each modification it clears the
 * dialog's error message when the field combo has text, and otherwise sets a translated message.
 */
package com.syvovik.core.gui;

import com.syvovik.core.Messages;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

class SortFieldTextListener implements ModifyListener {
  /**
   * The dialog whose combo is read and whose error message is set.
   */
  final SortFieldDialog dialog;
  private static final String strings;

  static {
    strings = decode("");
  }

  // Decodes an XOR-obfuscated string constant
  private static String decode(String s) {
    char[] chars = s.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 19;
          break;
        case 1:
          key = 114;
          break;
        case 2:
          key = 22;
          break;
        case 3:
          key = 19;
          break;
        default:
          key = 111;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }

  SortFieldTextListener(SortFieldDialog sortFieldDialog) {
    dialog = sortFieldDialog;
  }

  public void modifyText(ModifyEvent event) {
    // Only the length is checked, so text made only of spaces counts as a field being entered.
    dialog.setErrorMessage(((dialog.fieldCombo.getText().length() > 0)) ? null :
        Messages.translate(strings));
  }
}
