/*
 * Rebuilds the browser's context menu each time it opens, handing the emptied manager to
 * BrowserView.fillContextMenu.
 */
package com.syvovik.storage.browser.view;

import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;

class MenuAboutToShowListener implements IMenuListener {

  final BrowserView view;

  MenuAboutToShowListener(final BrowserView view) {
    super();
    this.view = view;
  }

  public void menuAboutToShow(final IMenuManager child) {
    this.view.fillContextMenu(child);
  }

}
