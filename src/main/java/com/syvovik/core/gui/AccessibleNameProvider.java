/*
 * Supplies the accessible name for a graphical edit part. The GraphicalAccessibleEditPart
 * superclass wraps the edit part it is given, and every name request is answered with one string
 * that is fixed once, when the class loads.
 */
package com.syvovik.core.gui;

import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.swt.accessibility.AccessibleEvent;

class AccessibleNameProvider extends GraphicalAccessibleEditPart {
  /**
   * Holds the owning edit part given at construction; getName does not read it.
   */
  final OwnerEditPart owner;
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
          key = 85;
          break;
        case 1:
          key = 109;
          break;
        case 2:
          key = 1;
          break;
        case 3:
          key = 75;
          break;
        default:
          key = 35;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }

  AccessibleNameProvider(OwnerEditPart ownerEditPart, AbstractGraphicalEditPart editPart) {
    super(editPart);
    owner = ownerEditPart;
  }

  /**
   * Writes the shared constant into the event result without looking at the event's child id, so
   * each queried child gets the same name.
   */
  public void getName(AccessibleEvent accessibleEvent) {
    accessibleEvent.result = strings;
  }
}
