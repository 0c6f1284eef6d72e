/*
 * Adapter returned by BrowserView.getAdapter that names the page's active editor, not the browser
 * view itself, as the contributing part.
 */
package com.syvovik.storage.browser.view;

import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.part.IContributedContentsView;

final class ContributedContentsView implements IContributedContentsView {

  final BrowserView view;

  ContributedContentsView(final BrowserView view) {
    super();
    this.view = view;
  }

  public IWorkbenchPart getContributingPart() {
    return this.view.getSite().getPage().getActiveEditor();
  }

}
