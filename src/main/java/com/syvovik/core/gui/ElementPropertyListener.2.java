package com.syvovik.core.gui;

import com.syvovik.model.basic.PropertyListener;

class ElementPropertyListener extends PropertyListener {
  final ReportElementEditPart6 editPart;

  ElementPropertyListener(ReportElementEditPart6 reportElementEditPart, PropertyListener.EventType eventType) {
    super(eventType);
    editPart = reportElementEditPart;
  }

  @Override
  public void propertyChanged(Enum<?> property, Object oldValue, Object newValue) {
    EditPartHandler handler = (EditPartHandler)editPart.getViewer().getProperty(EditPartHandler.CLASS_NAME);
    handler.handleEditPart(editPart);
  }
}
