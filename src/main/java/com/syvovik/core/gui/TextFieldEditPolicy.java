/*
 * Edit policy for a text field part that handles only SelectRequest. For such a request it draws a
 * dark green outline over the host, names the host as target, and returns a command that copies an
 * expression into the host's text field. Every other request goes to the base class for targeting,
 * gets a null command, and is reported as not understood.
 */
package com.syvovik.core.gui;

import com.syvovik.core.ExpressionCommand;
import com.syvovik.model.expressions.Expression;
import com.syvovik.model.structure.basic.TextField;

import java.util.List;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.RectangleFigure;
import org.eclipse.draw2d.Shape;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.UnexecutableCommand;
import org.eclipse.gef.editpolicies.GraphicalEditPolicy;

public final class TextFieldEditPolicy extends GraphicalEditPolicy
{
    private Shape feedbackFigure;

    public void showTargetFeedback(Request request)
    {
        if (isTextFieldRequest(request))
        {
            addFeedbackFigure();
        }
    }

    private void addFeedbackFigure()
    {
        // The null check keeps repeated feedback calls from stacking several outlines on the host.
        if (feedbackFigure == null)
        {
            feedbackFigure = new RectangleFigure();
            feedbackFigure.setForegroundColor(ColorConstants.darkGreen);
            feedbackFigure.setFill(false);
            // The host bounds are converted to absolute coordinates and then into the feedback
            // layer's coordinates. That second conversion needs the figure to be added to the
            // layer first, which is why addFeedback comes before translateToRelative.
            Rectangle bounds = getHostFigure().getBounds().getCopy();
            getHostFigure().translateToAbsolute(bounds);
            addFeedback(feedbackFigure);
            feedbackFigure.translateToRelative(bounds);
            feedbackFigure.setBounds(bounds);
        }
    }

    public void eraseTargetFeedback(Request request)
    {
        if (isTextFieldRequest(request))
        {
            removeFeedbackFigure();
        }
    }

    private void removeFeedbackFigure()
    {
        removeFeedback(feedbackFigure);
        feedbackFigure = null;
    }

    public Command getCommand(Request request)
    {
        if (isTextFieldRequest(request))
        {
            return createExpressionCommand((SelectRequest)request);
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private Command createExpressionCommand(SelectRequest textFieldRequest)
    {
        List<TextField> fields = textFieldRequest.getTextFields();
        // Only a request carrying exactly one text field yields a real command. Zero fields or
        // several fields give the unexecutable command, which blocks the operation.
        if (fields.size() == 1)
        {
            // The single field's expression goes to an ExpressionCommand that targets the host's
            // own TextField model.
            Expression expr = fields.get(0).getExpression();
            return new ExpressionCommand(new TextFieldExpressionHolder((TextField)getHost()
                    .getModel()), expr);
        }
        return UnexecutableCommand.INSTANCE;
    }

    private boolean isTextFieldRequest(Request req)
    {
        return req instanceof SelectRequest;
    }

    public EditPart getTargetEditPart(Request request)
    {
        if (isTextFieldRequest(request))
        {
            return getHost();
        }
        return super.getTargetEditPart(request);
    }

    public boolean understandsRequest(Request request)
    {
        return isTextFieldRequest(request);
    }
}
