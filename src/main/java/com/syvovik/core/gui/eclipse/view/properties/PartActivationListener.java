/*
 * Turns redrawing of the page on when the workbench part with the Properties view id becomes
 * active, and off when that part is deactivated. Events for every other part, and all other kinds
 * of part event, change nothing.
 */
package com.syvovik.core.gui.eclipse.view.properties;

import org.eclipse.ui.IPartListener2;
import org.eclipse.ui.IWorkbenchPartReference;

class PartActivationListener implements IPartListener2 {
  final ElementPropertiesPage page;
  /**
   * Id of the standard Eclipse Properties view, compared with the id of each part reference.
   */
  private static final String PART_ID;

  static {
    PART_ID = "org.eclipse.ui.views.PropertySheet";
  }

  // XORs every character with a five-step repeating key
  private static String decode(String encoded) {
    char[] data = encoded.toCharArray();
    for (int i = 0; i < data.length; i++) {
      int key;
      switch (i % 5) {
      case 0:
        key = 38;
        break;
      case 1:
        key = 13;
        break;
      case 2:
        key = 23;
        break;
      case 3:
        key = 85;
        break;
      default:
        key = 63;
        break;
      }
      data[i] = (char) (data[i] ^ key);
    }
    return new String(data).intern();
  }

  PartActivationListener(ElementPropertiesPage owner) {
    page = owner;
  }

  public void partActivated(IWorkbenchPartReference partRef) {
    // The match is exact and case-sensitive, so activating any other view leaves redraw as it was.
    if (partRef.getId().equals(PART_ID)) {
      page.setRedraw(true);
    }
  }

  public void partBroughtToTop(IWorkbenchPartReference partRef) {
  }

  public void partClosed(IWorkbenchPartReference partRef) {
  }

  /**
   * Mirrors partActivated, so redraw stays off from the moment the Properties view stops being the
   * active part.
   */
  public void partDeactivated(IWorkbenchPartReference partRef) {
    if (partRef.getId().equals(PART_ID)) {
      page.setRedraw(false);
    }
  }

  public void partOpened(IWorkbenchPartReference partRef) {
  }

  public void partHidden(IWorkbenchPartReference partRef) {
  }

  public void partVisible(IWorkbenchPartReference partRef) {
  }

  public void partInputChanged(IWorkbenchPartReference partRef) {
  }
}
