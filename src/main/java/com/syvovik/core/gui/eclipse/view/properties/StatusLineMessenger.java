/*
 * Implements StatusMessages by writing to the status line of the page's site. Errors go through
 * setErrorMessage with the shared error task icon, and plain messages go through setMessage with
 * the info task icon. The status line shows an error in place of the plain message until the error
 * is cleared, which is why clearMessages resets both.
 */
package com.syvovik.core.gui.eclipse.view.properties;

import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.PlatformUI;

class StatusLineMessenger implements StatusMessages {
  final ElementPropertiesPage page;
  /**
   * Index 0 holds the error icon key and index 1 the info icon key.
   */
  private static final String[] IMAGE_KEYS;

  static {
    IMAGE_KEYS = new String[] { org.eclipse.ui.ISharedImages.IMG_OBJS_ERROR_TSK, org.eclipse.ui.ISharedImages.IMG_OBJS_INFO_TSK };
  }

  // XORs every character with a five-step repeating key
  private static String decode(String encoded) {
    char[] data = encoded.toCharArray();
    for (int i = 0; i < data.length; i++) {
      int key;
      switch (i % 5) {
      case 0:
        key = 37;
        break;
      case 1:
        key = 28;
        break;
      case 2:
        key = 31;
        break;
      case 3:
        key = 73;
        break;
      default:
        key = 30;
        break;
      }
      data[i] = (char) (data[i] ^ key);
    }
    return new String(data).intern();
  }

  StatusLineMessenger(ElementPropertiesPage owner) {
    page = owner;
  }

  @Override
  public void showError(String message) {
    Image image = PlatformUI.getWorkbench().getSharedImages().getImage(IMAGE_KEYS[0]);
    page.getSite().getActionBars().getStatusLineManager().setErrorMessage(image, message);
  }

  @Override
  public void showMessage(String message) {
    Image image = PlatformUI.getWorkbench().getSharedImages().getImage(IMAGE_KEYS[1]);
    page.getSite().getActionBars().getStatusLineManager().setMessage(image, message);
  }

  @Override
  public void clearMessages() {
    // Both calls are needed, because clearing only the plain message would leave an earlier error
    // on display.
    page.getSite().getActionBars().getStatusLineManager().setMessage(null, null);
    page.getSite().getActionBars().getStatusLineManager().setErrorMessage(null, null);
  }
}
