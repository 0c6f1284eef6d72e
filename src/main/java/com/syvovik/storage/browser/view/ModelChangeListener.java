/*
 * Listens on each repository for BrowserView and refreshes only the changed folder, labels
 * included; children-changed and refresh-needed notices are ignored.
 */
package com.syvovik.storage.browser.view;

import com.syvovik.storage.Entity;
import com.syvovik.storage.Folder;
import com.syvovik.storage.ModelListener;

class ModelChangeListener implements ModelListener {

  final BrowserView view;

  ModelChangeListener(final BrowserView view) {
    super();
    this.view = view;
  }

  public void onChildrenChanged(final Entity entity) {
  }

  public void onRefreshNeeded(final Entity entity) {
  }

  public void elementChanged(final Entity entity, final Folder folder) {
    this.view.treeViewer.refresh(folder, true);
  }

}
