/*
 * Supplies viewer labels by passing each element, cast to String, to the selector's translate
 * method; null elements get an empty label.
 */
package com.syvovik.core.gui;

import org.eclipse.jface.viewers.LabelProvider;

class PropertyLabelProvider extends LabelProvider {

  final DualListSelector model;

  PropertyLabelProvider(DualListSelector model) {
    this.model = model;
  }

  @Override
  public String getText(Object element) {
    if (element == null) {
      return "";
    }
    return model.translate((String) element);
  }
}
