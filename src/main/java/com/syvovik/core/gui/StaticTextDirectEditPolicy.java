package com.syvovik.core.gui;

import com.syvovik.model.structure.basic.StaticText;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.DirectEditPolicy;
import org.eclipse.gef.requests.DirectEditRequest;

/**
 * GEF direct-edit policy for static text. While typing, it previews the cell editor's text on the
 * host figure. On commit, it wraps that text in a SetTextCommand for the StaticText model.
 */
public final class StaticTextDirectEditPolicy extends DirectEditPolicy {

    /**
     * @see org.eclipse.gef.editpolicies.DirectEditPolicy#getDirectEditCommand(org.eclipse.gef.requests.DirectEditRequest)
     */
    @Override
    protected Command getDirectEditCommand(DirectEditRequest request) {
        // The cell editor's value is cast to String; the model changes only when the returned
        // command executes.
        return new SetTextCommand((StaticText) getHost().getModel(),
                (String) request.getCellEditor().getValue());
    }

    /**
     * @see org.eclipse.gef.editpolicies.DirectEditPolicy#showCurrentEditValue(org.eclipse.gef.requests.DirectEditRequest)
     */
    @Override
    protected void showCurrentEditValue(DirectEditRequest request) {
        // A preview only: the figure shows the typed text, but the StaticText model keeps its old
        // text until the command runs.
        String value = (String) request.getCellEditor().getValue();
        ((RotatableTextFigure) getHostFigure()).setText(value);
        // update the figure right away
        getHostFigure().getUpdateManager().performUpdate();
    }

}
