/*
 * Links in-place text editing to a StaticText model. Committing yields a SetTextCommand with the
 * cell editor's string, while each intermediate value is pushed straight into the host figure for
 * a live preview.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.basic.StaticText;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.DirectEditPolicy;
import org.eclipse.gef.requests.DirectEditRequest;
import org.eclipse.jface.viewers.CellEditor;

/**
 * Implementation of the DirectEditPolicy.
 * 
 */
public final class StaticTextDirectEditPolicy2 extends DirectEditPolicy {
  
  /** {@inheritDoc} */
  @Override
  protected Command getDirectEditCommand(
      final DirectEditRequest request) {
    final StaticText ebc = (StaticText)
        getHost().getModel();
    CellEditor cellEditor = request.getCellEditor();
    String txt = (String) cellEditor.getValue();
    SetTextCommand sbc =
        new SetTextCommand(ebc, txt);
    return sbc;
  }
  
  /** {@inheritDoc} */
  @Override
  protected void showCurrentEditValue(final DirectEditRequest request) {
    CellEditor cellEditor = request.getCellEditor();
    // The host figure must be a RotatableTextFigure and the editor value a String, or the casts
    // fail.
    String value = (String) cellEditor.getValue();
    ((RotatableTextFigure) getHostFigure()).setText(value);
    // Repaints immediately so typed text is visible at once.
    getHostFigure().getUpdateManager().performUpdate();
  }
}
