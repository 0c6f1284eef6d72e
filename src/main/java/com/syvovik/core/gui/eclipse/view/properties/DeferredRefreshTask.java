/*
 * Refreshes the page, then clears its refreshScheduled flag so that a later refresh can be
 * scheduled again.
 */
package com.syvovik.core.gui.eclipse.view.properties;

class DeferredRefreshTask implements Runnable {
  final ElementPropertiesPage page;

  DeferredRefreshTask(ElementPropertiesPage owner) {
    page = owner;
  }

  @Override
  public void run() {
    page.refresh();
    page.refreshScheduled = false;
  }
}
