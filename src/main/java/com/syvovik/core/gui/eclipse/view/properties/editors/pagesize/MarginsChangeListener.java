/*
 * Bridges plugin change notifications to a MarginsProperty. Nothing happens before a change, and
 * after one the owning editor refreshes its context.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.pagesize;

import com.syvovik.core.plugin.ChangeListener;

class MarginsChangeListener implements ChangeListener {
  MarginsChangeListener(final MarginsProperty owner) {
    this.owner = owner;
  }

  final MarginsProperty owner;

  @Override
  public void beforeChange() {
    // do nothing
  }

  @Override
  public void afterChange() {
    owner.refreshContext();
  }
}
