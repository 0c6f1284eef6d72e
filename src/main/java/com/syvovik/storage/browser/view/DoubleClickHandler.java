/*
 * Forwards a double-click to BrowserView.openElement once for each selected element, in selection
 * order. A multi-selection therefore expands, collapses or opens each element in turn, and the
 * view decides what opening means for each type.
 */
package com.syvovik.storage.browser.view;

import java.util.Iterator;

import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.IStructuredSelection;

class DoubleClickHandler implements IDoubleClickListener {

  final BrowserView view;

  DoubleClickHandler(final BrowserView view) {
    super();
    this.view = view;
  }

  public void doubleClick(final DoubleClickEvent event) {
    final int flag = BrowserView.callCount;
    final IStructuredSelection structuredSelection = ((IStructuredSelection) event.getSelection());
    final Iterator iterator = structuredSelection.iterator();
    boolean _skipCheck = (flag != 0);
    while (_skipCheck || iterator.hasNext()) {
      _skipCheck = false;
      final Object object = iterator.next();
      this.view.openElement(object);
    }
  }

}
