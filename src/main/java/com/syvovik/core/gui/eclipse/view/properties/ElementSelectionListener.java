/*
 * Ties a widget to one report element. Selecting the widget makes that element the whole selection
 * of the given selection provider and then refreshes the page. The page, element and provider are
 * fixed when the listener is built.
 */
package com.syvovik.core.gui.eclipse.view.properties;

import com.syvovik.model.structure.ReportElement;

import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

final class ElementSelectionListener implements SelectionListener {
  final ElementPropertiesPage page;
  private final ReportElement element;
  private final ISelectionProvider selectionProvider;

  public ElementSelectionListener(ElementPropertiesPage owner, ReportElement element,
      ISelectionProvider selectionProvider) {
    page = owner;
    this.element = element;
    this.selectionProvider = selectionProvider;
  }

  /**
   * Default selection, such as pressing Enter, does nothing here.
   */
  public void widgetDefaultSelected(SelectionEvent e) {
  }

  public void widgetSelected(SelectionEvent e) {
    selectionProvider.setSelection(new StructuredSelection(element));
    page.refresh();
  }
}
